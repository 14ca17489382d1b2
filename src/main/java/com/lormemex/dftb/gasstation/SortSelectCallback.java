/*
 * Applies a fuelTypes choice: stores its index and shows its label. The same string goes to the
 * loader as oilNo and to the adapter as selectedOil, and then the first page reloads.
 */
package com.lormemex.dftb.gasstation;

import com.lormemex.zsq.duihua.PopupDialog;

class SortSelectCallback implements PopupDialog.PopupCallback {
    final SortClickListener owner;
    SortSelectCallback(SortClickListener owner1){ owner= owner1;}
    @Override
    public void onSelected(int position) {
        owner.owner.selectedFuelType = position;
        owner.owner.sortTextView.setText(owner.owner.fuelTypes[position]);
        owner.owner.dataLoader.oilNo = owner.owner.fuelTypes[position];
        owner.owner.adapter.selectedOil =owner.owner.fuelTypes[position];
        owner.owner.refresh();
    }
}
