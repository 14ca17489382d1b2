/*
 * Passes a swipe-to-refresh gesture to the owner's refresh; RefuelDataCallback.onOrdersLoaded
 * hides the spinner again.
 */
package com.lormemex.dftb.gasstation;

import android.support.v4.widget.SwipeRefreshLayout;

class RefuelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OilOrderListView owner;

    RefuelRefreshListener(OilOrderListView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refresh();
    }
}
