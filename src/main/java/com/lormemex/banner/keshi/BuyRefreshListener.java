package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the one-cent purchase list: reloads the first page. */
class BuyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ok一分购 owner;

    BuyRefreshListener(ok一分购 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
