/*
 * Opens the popup listing OilPriceView.sortOptions, with selectedSortIndex marked and placed just
 * below fuelTypeTextView. The pick comes back through FuelTypeSelectCallback.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.duihua.PopupDialog;

class FuelTypeClickListener implements View.OnClickListener {
    final OilPriceView owner;
    FuelTypeClickListener(OilPriceView owner1){ owner= owner1;}
    @Override
    public void onClick(View view) {
        int[] location = new int[2];
        // Dismisses the popup from an earlier tap so only one stays open.
        if(owner.fuelPopup!=null){ owner.fuelPopup.dismiss();}
        owner.fuelTypeTextView.getLocationInWindow(location);
        // Window y of the label's bottom edge plus 1dp. For example, top 300px, height 40px and
        // dp2px(1) returning 3 give 343.
        int y = location[1] + AppUtil.dp2px(1) + owner.fuelTypeTextView.getHeight();
        owner.fuelPopup = new PopupDialog(owner.getContext(), owner.sortOptions, owner.sortOptions, owner.selectedSortIndex, y, new FuelTypeSelectCallback(this));
    }
}
