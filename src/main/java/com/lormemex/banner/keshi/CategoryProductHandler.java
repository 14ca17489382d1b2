package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Main-thread handler of the 9.9 category list: any message ends the pull-to-refresh spinner. */
class CategoryProductHandler extends Handler {
    final CategoryProductView owner;

    CategoryProductHandler(CategoryProductView owner) {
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
