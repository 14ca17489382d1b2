package com.lormemex.detail;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * The bridge's jdopen: opens the page's link in the JD app (or its web page).
 */
class JdopenTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String url;

    JdopenTask(Liulanqi.JavaScriptObject jsObject, String url) {
        this.jsObject = jsObject;
        this.url = url;
    }

    @Override
    public void run() {
        UrlRouter.openJd(jsObject.browser, url);
    }
}
