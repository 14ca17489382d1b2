/*
 * Opens a popup listing fuelTypes with selectedFuelType marked, placed 1dp below sortTextView's
 * bottom edge in window coordinates. A popup from an earlier tap is dismissed first, and
 * SortSelectCallback handles the pick.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.duihua.PopupDialog;

class SortClickListener implements View.OnClickListener {
    final OilPriceView owner;
    SortClickListener(OilPriceView owner1){owner = owner1;}

    @Override
    public void onClick(View view) {
        int[] location = new int[2];
        if(owner.sortPopup!=null){  owner.sortPopup.dismiss();}
        owner.sortTextView.getLocationInWindow(location);
        int y = location[1] + AppUtil.dp2px(1) + owner.sortTextView.getHeight();
        owner.sortPopup = new PopupDialog(owner.getContext(), owner.fuelTypes, owner.fuelTypes, owner.selectedFuelType, y, new SortSelectCallback(this));
    }
}
