/*
 * Receives the delayed message queued by BrowserWebViewClient.shouldInterceptRequest, whose obj is
 * the URL string, and posts a ShowUrlRunnable for it onto the activity's UI thread.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

class UrlMessageHandler extends Handler {
    final MkyyLiulanqi activity;

    UrlMessageHandler(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void handleMessage(Message message) {
        String str = (String) message.obj;
        activity.runOnUiThread(new ShowUrlRunnable(this, str));
    }
}
