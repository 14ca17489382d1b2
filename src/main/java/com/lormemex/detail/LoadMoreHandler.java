/*
 * Target of the delayed message from LoadMoreScrollListener; when the message arrives it calls
 * loadPrevious on that listener's Chaquan activity.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

class LoadMoreHandler extends Handler {
    final LoadMoreScrollListener scrollListener;
    LoadMoreHandler(LoadMoreScrollListener bw) { scrollListener = bw; }

    @Override
    public void handleMessage(Message msg) {
        scrollListener.activity.loadPrevious();
    }
}
