package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Main-thread handler of the ask list: any message ends the pull-to-refresh spinner. */
class OverlayProductHandler extends Handler {
    final OverlayProductView owner;

    OverlayProductHandler(OverlayProductView owner) {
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
