/*
 * When a goods detail loads, dismisses Caotao's loading dialog, opens okxiangqingjd with the
 * detail JSON under json2, and finishes Caotao. Both list callbacks do nothing.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.JdGoodsApi;

import org.json.JSONArray;
import org.json.JSONObject;

class JdDetailCallback implements JdGoodsApi.GoodsDetailCallback {
    final Caotao activity;
    JdDetailCallback(Caotao a) { activity = a; }

    @Override
    public void onListLoaded(JSONArray list) {}
    @Override
    public void onSecondListLoaded(JSONArray list) {}

    @Override
    public void onDetailLoaded(JSONObject data) {
        activity.loadingDialog.dismiss();
        Intent il = new Intent(activity, okxiangqingjd.class);
        il.putExtra("json2", data.toString());
        activity.startActivity(il); activity.finish();
    }
}
