/*
 * Click handler for a station card that opens Activityjiayouqiang with the adapter's context,
 * passing the holder's current record as JSON text under json and the adapter's selectedOil under
 * xuanzhong.
 */
package com.lormemex.dftb.gasstation;

import android.content.Intent;
import android.view.View;

class StationDetailClickListener implements View.OnClickListener {
    final GasStationAdapter.StationHolder holder;


    StationDetailClickListener(GasStationAdapter.StationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, Activityjiayouqiang.class);
        intent.putExtra("json", holder.station.toString());
        intent.putExtra("xuanzhong", holder.adapter.selectedOil);
        holder.adapter.context.startActivity(intent);
    }
}
