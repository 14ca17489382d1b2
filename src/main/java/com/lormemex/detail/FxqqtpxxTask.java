package com.lormemex.detail;

/**
 * The bridge's fxqqtpxx: shares a link with its picture to QQ, on the main thread.
 */
class FxqqtpxxTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String title;
    private final String text;
    private final String link;
    private final String imageUrl;

    FxqqtpxxTask(Liulanqi.JavaScriptObject jsObject, String title, String text, String link, String imageUrl) {
        this.jsObject = jsObject;
        this.title = title;
        this.text = text;
        this.link = link;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        jsObject.browser.shareLinkImage(title, text, link, imageUrl);
    }
}
