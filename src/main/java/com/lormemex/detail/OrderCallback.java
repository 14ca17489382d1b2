package com.lormemex.detail;

import org.json.JSONException;

/**
 * Feeds GoodsFetcher results into okxiangqing. The main result binds the detail, and a JSON array
 * becomes the adapter's secondaryItems list. An image list is shown or hidden depending on the
 * network state.
 */
class OrderCallback implements com.lormemex.zsq.net.goods.GoodsFetcher.GoodsCallback {
    final okxiangqing detailActivity;

    OrderCallback(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onResult(org.json.JSONObject json, int appId) {
        // appId 122 skips binding; it hides the loading dialog and starts a TaobaoAuthorizer
        // instead.
        if (appId == 122) {
            detailActivity.loadingDialog.dismiss();
            new com.lormemex.zsq.net.goods.TaobaoAuthorizer(detailActivity);
        } else {
            detailActivity.bindDetail(json, false);
            detailActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onJsonArray(org.json.JSONArray array) {
        // A fresh list replaces the old one, so items from an earlier call are dropped. An element
        // that is not a JSON object is skipped after its stack trace is printed.
        detailActivity.adapter.secondaryItems = new java.util.ArrayList<org.json.JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            try {
                detailActivity.adapter.secondaryItems.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        detailActivity.adapter.refreshAll();
    }

    @Override
    public void onImageList(java.util.List<String> images) {
        // picList is stored on both branches; only useImageAnim and the show or hide call depend
        // on isNetworkOk.
        detailActivity.picList = images;
        if (okxiangqing.isNetworkOk(detailActivity)) {
            detailActivity.useImageAnim = true;
            detailActivity.showDetailImages();
        } else {
            detailActivity.useImageAnim = false;
            detailActivity.hideDetailImages();
        }
    }
}
