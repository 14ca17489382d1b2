package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the buyer album: reloads the first page. */
class AlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final oku4e70u5bb6u76f8u518c owner;

    AlbumRefreshListener(oku4e70u5bb6u76f8u518c owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.reload();
    }
}
