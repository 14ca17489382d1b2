package com.lormemex.detail;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * The bridge's iteminfo: opens the Taobao goods detail for the id; the second argument is passed
 * on as its coupon activity only when it has the 32 characters of one.
 */
class IteminfoTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String itemId;
    private final String activityId;

    IteminfoTask(Liulanqi.JavaScriptObject jsObject, String itemId, String activityId) {
        this.jsObject = jsObject;
        this.itemId = itemId;
        this.activityId = activityId;
    }

    @Override
    public void run() {
        UrlRouter.openTaobaoDetail(jsObject.browser, null, itemId,
                activityId != null && activityId.length() == 32 ? activityId : "");
    }
}
