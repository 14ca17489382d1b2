/*
 * Click handler for the back-to-top button: it jumps the order list to row 0, asks the loader for
 * the first page, and hides the button until scrolling shows it again.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

class BackToTopClickListener implements View.OnClickListener {
    final OilOrderListView owner;

    BackToTopClickListener(OilOrderListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.orderLoader.loadFirstPage();
        owner.topButton.setVisibility(View.GONE);
    }
}
