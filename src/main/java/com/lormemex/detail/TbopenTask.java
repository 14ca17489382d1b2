package com.lormemex.detail;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * The bridge's tbopen: opens the page's link in the Taobao app (or where it can be opened).
 */
class TbopenTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String url;

    TbopenTask(Liulanqi.JavaScriptObject jsObject, String url) {
        this.jsObject = jsObject;
        this.url = url;
    }

    @Override
    public void run() {
        UrlRouter.openTaobaoUrl(jsObject.browser, url);
    }
}
