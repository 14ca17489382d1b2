package com.lormemex.detail;

/**
 * The bridge's fxkjxx: shares a link (title, text, link) to Qzone, on the main thread.
 */
class FxkjxxTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String title;
    private final String text;
    private final String link;

    FxkjxxTask(Liulanqi.JavaScriptObject jsObject, String title, String text, String link) {
        this.jsObject = jsObject;
        this.title = title;
        this.text = text;
        this.link = link;
    }

    @Override
    public void run() {
        jsObject.browser.shareTextLink(title, text, link);
    }
}
