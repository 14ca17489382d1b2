package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of the one-cent purchase list: any message ends the pull-to-refresh spinner.
 */
class BuyHandler extends Handler {
    final ok一分购 owner;

    BuyHandler(ok一分购 owner) {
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
