package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Asks BugGoodLoader for the page in arg1 of each message; BuyScrollListener sends one when the
 * one-cent list nears its end.
 */
class BuyLoadHandler extends Handler {
    final ok一分购 owner;

    BuyLoadHandler(ok一分购 owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Page 1 is the first page, which loadMore asks for; 0 or less means "the next one".
        int page = msg.arg1 > 1 ? msg.arg1 : owner.adapter.secondaryItems.size() / 10 + 1;
        owner.loader.loadPage(page);
    }
}
