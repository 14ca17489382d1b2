package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Main-thread handler of the group-buy list: any message ends the pull-to-refresh spinner. */
class MixedProductHandler extends Handler {
    final MixedProductView owner;

    MixedProductHandler(MixedProductView owner) {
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
