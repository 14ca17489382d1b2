package com.lormemex.detail;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * The bridge's itemijd with one argument: opens the JD goods detail for the id.
 */
class ItemijdTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String itemId;

    ItemijdTask(Liulanqi.JavaScriptObject jsObject, String itemId) {
        this.jsObject = jsObject;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        UrlRouter.openJdDetail(jsObject.browser, null, itemId, "");
    }
}
