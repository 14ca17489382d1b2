/*
 * Refreshes the order list at the selected tab's position; reselecting a tab does nothing.
 */
package com.lormemex.dftb.gasstation;

class OrderTabSelectListener implements com.lormemex.zsq.tab.widget.TabSelectListener {
    final OilOrderView owner;

    OrderTabSelectListener(OilOrderView owner) {
        this.owner=owner;
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onTabSelected(int position) {
        // position must be a valid index into owner.orderLists, or get throws.
        owner.orderLists.get(position).refresh();
    }
}
