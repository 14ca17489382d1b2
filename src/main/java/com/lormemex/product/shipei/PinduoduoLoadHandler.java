package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.detail.application;
import com.lormemex.detail.okxiangqingpdd;
import com.lormemex.zsq.pinduoduo.GoodsDetailLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Pinduoduo goods detail a tapped row asked for: the loading dialog closes and the Pinduoduo
 * detail screen opens with the answer as "json2". Lists are not asked for here.
 */
class PinduoduoLoadHandler implements GoodsDetailLoader.DetailCallback {
    final ProductAdapter adapter;

    PinduoduoLoadHandler(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onListLoaded(JSONArray data) {
    }

    @Override
    public void onDetailLoaded(JSONObject response) {
        adapter.productRequestMonitor.dismiss();
        Intent intent = new Intent(adapter.context, okxiangqingpdd.class);
        intent.putExtra("json2", response.toString());
        adapter.context.startActivity(intent);
        if (adapter.context instanceof Activity) {
            ((Activity) adapter.context).overridePendingTransition(application.slideInAnim, android.R.anim.fade_out);
        }
    }
}
