package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Main-thread handler of the buyer album: any message ends the pull-to-refresh spinner. */
class AlbumHandler extends Handler {
    final oku4e70u5bb6u76f8u518c owner;

    AlbumHandler(oku4e70u5bb6u76f8u518c owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setRefreshing(false);
        }
    }
}
