/*
 * Carries one debounced URL from UrlMessageHandler onto the UI thread and passes it to the browser
 * activity's openMainActivity.
 */
package com.lormemex.detail;

class ShowUrlRunnable implements Runnable {
    final UrlMessageHandler handler;
    private final String url;

    ShowUrlRunnable(UrlMessageHandler urlMessageHandler, String str) {
        this.handler = urlMessageHandler;
        this.url = str;
    }

    @Override
    public void run() {
        handler.activity.openMainActivity(url);
    }
}
