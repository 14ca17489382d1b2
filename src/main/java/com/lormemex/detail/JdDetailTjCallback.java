/*
 * When a detail loads, dismisses Caotao's loading dialog and opens okxiangqingjd, or okxiangqingtj
 * when mode is 2. It passes the JSON as json2 and finishes Caotao.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.JdGoodsApi;

import org.json.JSONArray;
import org.json.JSONObject;

class JdDetailTjCallback implements JdGoodsApi.GoodsDetailCallback {
    final Caotao activity;
    JdDetailTjCallback(Caotao a) { activity = a; }

    @Override
    public void onListLoaded(JSONArray list) {}
    @Override
    public void onSecondListLoaded(JSONArray list) {}

    @Override
    public void onDetailLoaded(JSONObject data) {
        activity.loadingDialog.dismiss();
        Intent il = new Intent(activity, okxiangqingjd.class);
        if (activity.mode == 2) {
            il = new Intent(activity, okxiangqingtj.class);
            // Marks this source as 1; the other detail callbacks pass 0 and 2 to the same
            // okxiangqingtj screen.
            il.putExtra("leixing", 1);
        }
        il.putExtra("json2", data.toString());
        activity.startActivity(il); activity.finish();
    }
}
