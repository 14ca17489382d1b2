package com.lormemex.detail;

/**
 * The bridge's setbiaotiyanse: the page sets the colour of the title and its buttons (blank gives
 * the theme's colour back).
 */
class SetbiaotiyanseTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String color;

    SetbiaotiyanseTask(Liulanqi.JavaScriptObject jsObject, String color) {
        this.jsObject = jsObject;
        this.color = color;
    }

    @Override
    public void run() {
        jsObject.browser.setTitleColor(color == null ? "" : color);
    }
}
