package com.lormemex.detail;

/**
 * The bridge's setbiaotibeijing: the page sets the title bar's background colour (blank gives the
 * theme's bar back).
 */
class SetbiaotibeijingTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String color;

    SetbiaotibeijingTask(Liulanqi.JavaScriptObject jsObject, String color) {
        this.jsObject = jsObject;
        this.color = color;
    }

    @Override
    public void run() {
        jsObject.browser.setHeaderColor(color == null ? "" : color);
    }
}
