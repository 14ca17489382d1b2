package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.detail.application;
import com.lormemex.detail.okxiangqingjd;
import com.lormemex.zsq.net.goods.JdGoodsRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles a JD goods-detail response. Only onDetail acts; both array callbacks, including
 * onJsonArrayError, are empty.
 */
class DetailLauncher implements JdGoodsRequest.GoodsDetailCallback {
    final ProductAdapter adapter;

    DetailLauncher(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onJsonArrayError(JSONArray jsonArray) {
    }

    @Override
    public void onJsonArray(JSONArray jsonArray) {
    }

    @Override
    public void onDetail(JSONObject item) {
        this.adapter.loadingDialog.dismiss();
        Intent intent = new Intent(this.adapter.context, okxiangqingjd.class);
        // The item is passed as a JSON string under "json2", so the detail screen has to parse it
        // back.
        intent.putExtra("json2", item.toString());
        // adapter.context must be an Activity, because the transition call that follows casts it.
        this.adapter.context.startActivity(intent);
        ((Activity) this.adapter.context).overridePendingTransition(application.slideInAnim, android.R.anim.fade_out);
    }
}
