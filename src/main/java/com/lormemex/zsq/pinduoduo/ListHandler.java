package com.lormemex.zsq.pinduoduo;

import android.os.Handler;
import android.os.Message;

/**
 * Lets the Pinduoduo goods list ask for a further page again: a message arrives once a page has
 * been added, and autoLoad is turned back on.
 */
class ListHandler extends Handler {
    final GoodsListView owner;

    ListHandler(GoodsListView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.autoLoad = true;
    }
}
