package com.lormemex.detail;

import com.common.util.AppUtil;

/**
 * The bridge's fuzhiwenben: copies the page's text to the clipboard and says so.
 */
class FuzhiwenbenTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String text;

    FuzhiwenbenTask(Liulanqi.JavaScriptObject jsObject, String text) {
        this.jsObject = jsObject;
        this.text = text;
    }

    @Override
    public void run() {
        AppUtil.copyText(text == null ? "" : text);
        AppUtil.showToast("复制成功");
    }
}
