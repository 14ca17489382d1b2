package com.lormemex.detail;

/**
 * The bridge's fxkjtpxx: shares a link with its picture to Qzone, on the main thread.
 */
class FxkjtpxxTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String title;
    private final String text;
    private final String link;
    private final String imageUrl;

    FxkjtpxxTask(Liulanqi.JavaScriptObject jsObject, String title, String text, String link, String imageUrl) {
        this.jsObject = jsObject;
        this.title = title;
        this.text = text;
        this.link = link;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        jsObject.browser.shareTextImage(title, text, link, imageUrl);
    }
}
