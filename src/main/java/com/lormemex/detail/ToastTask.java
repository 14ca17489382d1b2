package com.lormemex.detail;

import com.common.util.AppUtil;

/**
 * The bridge's toast: shows the page's message, on the main thread.
 */
class ToastTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String message;

    ToastTask(Liulanqi.JavaScriptObject jsObject, String message) {
        this.jsObject = jsObject;
        this.message = message;
    }

    @Override
    public void run() {
        AppUtil.showToast(message == null ? "" : message);
    }
}
