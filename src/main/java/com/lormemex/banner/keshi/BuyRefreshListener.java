package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the one-cent purchase list: reloads the first page. */
class BuyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final oku4e00u5206u8d2d owner;

    BuyRefreshListener(oku4e00u5206u8d2d owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
