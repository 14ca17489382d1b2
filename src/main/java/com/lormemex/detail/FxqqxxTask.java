package com.lormemex.detail;

/**
 * The bridge's fxqqxx: shares a link (title, text, link) to QQ, on the main thread.
 */
class FxqqxxTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String title;
    private final String text;
    private final String link;

    FxqqxxTask(Liulanqi.JavaScriptObject jsObject, String title, String text, String link) {
        this.jsObject = jsObject;
        this.title = title;
        this.text = text;
        this.link = link;
    }

    @Override
    public void run() {
        jsObject.browser.shareWebPage(title, text, link);
    }
}
