package com.lormemex.detail;

/**
 * The bridge's close: the page closes the browser, on the main thread.
 */
class CloseTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;


    CloseTask(Liulanqi.JavaScriptObject jsObject) {
        this.jsObject = jsObject;

    }

    @Override
    public void run() {
        jsObject.browser.finish();
    }
}
