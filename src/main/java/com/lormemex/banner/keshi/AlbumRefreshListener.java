package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the buyer album: reloads the first page. */
class AlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ok买家相册 owner;

    AlbumRefreshListener(ok买家相册 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.reload();
    }
}
