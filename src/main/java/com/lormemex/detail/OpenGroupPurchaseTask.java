package com.lormemex.detail;

/**
 * The bridge's openGroupPurchase: turns the group-buy item's link into a Taobao password
 * (/v1/app/groupPurchase/urlToTkl) and hands it to GoodsDetailCallback.
 */
class OpenGroupPurchaseTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;
    private final String itemId;
    private final String clickUrl;
    private final String pictUrl;
    private final String title;
    private final double origPrice;
    private final double groupPrice;
    private final String description;

    OpenGroupPurchaseTask(Liulanqi.JavaScriptObject jsObject, String itemId, String clickUrl, String pictUrl, String title, double origPrice, double groupPrice, String description) {
        this.jsObject = jsObject;
        this.itemId = itemId;
        this.clickUrl = clickUrl;
        this.pictUrl = pictUrl;
        this.title = title;
        this.origPrice = origPrice;
        this.groupPrice = groupPrice;
        this.description = description;
    }

    @Override
    public void run() {
        jsObject.browser.openGoodsDetail(itemId, clickUrl, pictUrl, title, origPrice, groupPrice, description);
    }
}
