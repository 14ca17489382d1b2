/*
 * Click handler for a station card's distance area that opens navigation to the coordinates in the
 * holder's current record; missing coordinates are passed as empty strings.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final GasStationAdapter.StationHolder holder;


    NavigateClickListener(GasStationAdapter.StationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.openNavigation(
                holder.station.optString("gasAddressLatitude"),
                holder.station.optString("gasAddressLongitude"));
    }
}
