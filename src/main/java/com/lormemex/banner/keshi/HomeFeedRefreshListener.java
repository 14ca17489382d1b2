package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the home feed page: reloads the first page. */
class HomeFeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ok主页 owner;

    HomeFeedRefreshListener(ok主页 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.reload();
    }
}
