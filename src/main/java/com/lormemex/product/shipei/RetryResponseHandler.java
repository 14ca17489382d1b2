/*
 * Handles a GoodsFetcher result for ProductAdapter: on code 122 it starts TaobaoAuthorizer, and
 * otherwise it shows the sd dialog for the fetched item.
 */
package com.lormemex.product.shipei;

import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class RetryResponseHandler implements GoodsFetcher.GoodsCallback {
    final ProductAdapter adapter;

    RetryResponseHandler(ProductAdapter adapter) {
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
        // 122: authorization is required first
        if (code == 122) {
            this.adapter.loadingDialog.dismiss();
            new TaobaoAuthorizer(this.adapter.context);
        } else {
            this.adapter.loadingDialog.dismiss();
            // emptyJson has to be assigned before showSdDialog, because CollectDialogListener
            // reads both json2 and buy_url from it.
            this.adapter.emptyJson = result;
            this.adapter.showSdDialog();
        }
    }
}
