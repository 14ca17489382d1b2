package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of the one-cent purchase list: any message ends the pull-to-refresh spinner.
 */
class BuyHandler extends Handler {
    final oku4e00u5206u8d2d owner;

    BuyHandler(oku4e00u5206u8d2d owner) {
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
