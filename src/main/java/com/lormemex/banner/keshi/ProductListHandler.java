package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Main-thread handler of the category goods grid: any message ends the pull-to-refresh spinner. */
class ProductListHandler extends Handler {
    final CategoryProductView2 owner;

    ProductListHandler(CategoryProductView2 owner) {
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
