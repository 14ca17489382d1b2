/*
 * When a detail arrives, dismisses Caotao's loading dialog, opens okxiangqingpdd with the JSON as
 * json2, and finishes Caotao; list results are ignored.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.pinduoduo.PddGoodsApi;

import org.json.JSONArray;
import org.json.JSONObject;

class PddDetailCallback implements PddGoodsApi.DetailCallback {
    final Caotao activity;
    PddDetailCallback(Caotao a) { activity = a; }

    @Override
    public void onDetailLoaded(JSONObject data) {
        activity.loadingDialog.dismiss();
        Intent il = new Intent(activity, okxiangqingpdd.class);
        il.putExtra("json2", data.toString());
        activity.startActivity(il); activity.finish();
    }

    @Override
    public void onListLoaded(JSONArray list) {}
}
