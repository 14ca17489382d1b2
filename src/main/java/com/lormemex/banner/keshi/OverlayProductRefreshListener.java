package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the ask list: reloads the first page. */
class OverlayProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OverlayProductView owner;

    OverlayProductRefreshListener(OverlayProductView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
