/*
 * Receives a GoodsFetcher result for ProductAdapter and either starts TaobaoAuthorizer or opens
 * okxiangqing with the fetched JSON; the list and image callbacks are ignored.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.detail.application;
import com.lormemex.detail.okxiangqing;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginAwareResponseHandler implements GoodsFetcher.GoodsCallback {
    final ProductAdapter adapter;

    LoginAwareResponseHandler(ProductAdapter adapter) {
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
            // The loading dialog is closed on both branches before moving on.
            this.adapter.loadingDialog.dismiss();
            new TaobaoAuthorizer(this.adapter.context);
        } else {
            this.adapter.loadingDialog.dismiss();
            // The whole result object, not just its data part, is passed as json2, and the
            // transition cast needs the context to be an Activity.
            Intent intent = new Intent(this.adapter.context, okxiangqing.class);
            intent.putExtra("json2", result.toString());
            this.adapter.context.startActivity(intent);
            ((Activity) this.adapter.context).overridePendingTransition(application.slideInAnim, android.R.anim.fade_out);
        }
    }
}
