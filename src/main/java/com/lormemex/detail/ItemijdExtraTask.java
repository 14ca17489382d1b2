package com.lormemex.detail;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * The bridge's itemijd with two arguments: opens the JD goods detail for the id and its coupon
 * link.
 */
class ItemijdExtraTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String itemId;
    private final String couponUrl;

    ItemijdExtraTask(Liulanqi.JavaScriptObject jsObject, String itemId, String couponUrl) {
        this.jsObject = jsObject;
        this.itemId = itemId;
        this.couponUrl = couponUrl;
    }

    @Override
    public void run() {
        UrlRouter.openJdDetail(jsObject.browser, null, itemId, couponUrl);
    }
}
