/*
 * When a detail arrives, dismisses Caotao's loading dialog and opens okxiangqingpdd, or
 * okxiangqingtj when mode is 2. It then passes the JSON as json2 and finishes Caotao.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.pinduoduo.PddGoodsApi;

import org.json.JSONArray;
import org.json.JSONObject;

class PddDetailTjCallback implements PddGoodsApi.DetailCallback {
    final Caotao activity;
    PddDetailTjCallback(Caotao a) { activity = a; }

    @Override
    public void onDetailLoaded(JSONObject data) {
        activity.loadingDialog.dismiss();
        Intent il = new Intent(activity, okxiangqingpdd.class);
        if (activity.mode == 2) {
            il = new Intent(activity, okxiangqingtj.class);
            // leixing 2 marks this source; the JD and goods callbacks pass 1 and 0 to
            // okxiangqingtj.
            il.putExtra("leixing", 2);
        }
        il.putExtra("json2", data.toString());
        activity.startActivity(il); activity.finish();
    }

    @Override
    public void onListLoaded(JSONArray list) {}
}
