package com.lormemex.detail;

/**
 * The bridge's fxwx with five arguments: shares to WeChat a title, text, link and a picture the
 * page hands over as base64.
 */
class FxwxImageTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String title;
    private final String text;
    private final String link;
    private final String imageBase64;
    private final int type;

    FxwxImageTask(Liulanqi.JavaScriptObject jsObject, String title, String text, String link, String imageBase64, int type) {
        this.jsObject = jsObject;
        this.title = title;
        this.text = text;
        this.link = link;
        this.imageBase64 = imageBase64;
        this.type = type;
    }

    @Override
    public void run() {
        jsObject.browser.shareImagePath(title, text, link, imageBase64, type);
    }
}
