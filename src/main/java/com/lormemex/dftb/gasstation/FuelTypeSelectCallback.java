/*
 * Applies a choice from the sortOptions popup: records the index, shows its label, sets the
 * loader's sortType flag and reloads the first page.
 */
package com.lormemex.dftb.gasstation;

import com.lormemex.zsq.duihua.PopupDialog;

class FuelTypeSelectCallback implements PopupDialog.PopupCallback {
    final FuelTypeClickListener owner;
    FuelTypeSelectCallback(FuelTypeClickListener owner1){ owner= owner1;}
    @Override
    public void onSelected(int position) {
        owner.owner.selectedSortIndex = position;
        owner.owner.fuelTypeTextView.setText(owner.owner.sortOptions[position]);
        // Only position 1 sets sortType true; position 0 sets it false.
        owner.owner.dataLoader.sortType = position == 1;
        owner.owner.refresh();
    }
}
