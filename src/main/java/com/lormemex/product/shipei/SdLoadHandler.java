package com.lormemex.product.shipei;

import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The detail of a 速稻 row the user tapped: unless the backend asks for Taobao authorization
 * first (122), the answer is kept for the action sheet (emptyJson) and the sheet opens, as in
 * RetryResponseHandler. The loading dialog closes either way.
 */
class SdLoadHandler implements GoodsFetcher.GoodsCallback {
    final ProductAdapter adapter;

    SdLoadHandler(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onJsonArray(JSONArray json) {
    }

    @Override
    public void onImageList(List<String> urls) {
    }

    @Override
    public void onResult(JSONObject result, int code) {
        adapter.productRequestMonitor.dismiss();
        if (code == 122) {
            new TaobaoAuthorizer(adapter.context);
            return;
        }
        adapter.emptyJson = result;
        adapter.showSdDialog();
    }
}
