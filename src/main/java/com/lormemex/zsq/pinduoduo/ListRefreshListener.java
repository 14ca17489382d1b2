package com.lormemex.zsq.pinduoduo;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the Pinduoduo goods list: reloads the first page. */
class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GoodsListView owner;

    ListRefreshListener(GoodsListView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadNextPage();
    }
}
