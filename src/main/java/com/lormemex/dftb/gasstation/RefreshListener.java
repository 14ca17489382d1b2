/*
 * Pull-to-refresh on the station list reloads the first page through OilPriceView.refresh.
 */
package com.lormemex.dftb.gasstation;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OilPriceView owner;
    RefreshListener(OilPriceView owner1){owner = owner1;}
    @Override
    public void onRefresh() {
        owner.refresh();
    }
}
