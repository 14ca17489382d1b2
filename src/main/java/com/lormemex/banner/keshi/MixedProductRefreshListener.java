package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the group-buy list: reloads the first page. */
class MixedProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MixedProductView owner;

    MixedProductRefreshListener(MixedProductView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
