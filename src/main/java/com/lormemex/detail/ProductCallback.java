package com.lormemex.detail;

/**
 * Stores a GoodsFetcher result on okxiangqing as resultJson and resultCode. Unless couponApi.quiet
 * is set, it also sets flagS and calls onDataReady; the array and image callbacks are ignored.
 */
class ProductCallback implements com.lormemex.zsq.net.goods.GoodsFetcher.GoodsCallback {
    final okxiangqing detailActivity;

    ProductCallback(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onResult(org.json.JSONObject json, int appId) {
        detailActivity.resultJson = json;
        detailActivity.resultCode = appId;
        // When quiet is set, the result is kept but onDataReady is not triggered from here.
        if (!detailActivity.couponApi.quiet) {
            detailActivity.flagS = true;
            detailActivity.onDataReady();
        }
    }

    @Override
    public void onJsonArray(org.json.JSONArray array) {
    }

    @Override
    public void onImageList(java.util.List<String> images) {
    }
}
