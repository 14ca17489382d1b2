package com.lormemex.detail;

/**
 * The bridge's fxwx with four arguments: shares to WeChat (type 0 a chat, 1 Moments) a title,
 * text and picture address.
 */
class FxwxTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String title;
    private final String text;
    private final String imageUrl;
    private final int type;

    FxwxTask(Liulanqi.JavaScriptObject jsObject, String title, String text, String imageUrl, int type) {
        this.jsObject = jsObject;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    @Override
    public void run() {
        jsObject.browser.shareImage(title, text, imageUrl, type);
    }
}
