package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Main-thread handler of the buyer album: any message ends the pull-to-refresh spinner. */
class AlbumHandler extends Handler {
    final ok买家相册 owner;

    AlbumHandler(ok买家相册 owner) {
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
