/*
 * Handles a goods query result for Caotao. Code 122 starts a TaobaoAuthorizer. Other codes open a
 * detail screen with the JSON as json2: okxiangqing normally, or okxiangqingtj with leixing 0 when
 * the activity's mode is 2. Caotao then finishes.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.base.util.AppUtils;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;
import com.lormemex.zsq.net.goods.TaobaoGoodsApi;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailResultCallback implements TaobaoGoodsApi.GoodsCallback {
    final Caotao activity;
    DetailResultCallback(Caotao a) { activity = a; }

    @Override
    public void onResult(JSONObject data, int code) {
        activity.loadingDialog.dismiss();
        if (code == 122) {
            new TaobaoAuthorizer(activity);
        } else {
            Intent il = new Intent(activity, okxiangqing.class);
            if (activity.mode == 2) {
                il = new Intent(activity, okxiangqingtj.class);
                il.putExtra("leixing", 0);
            }
            il.putExtra("json2", data.toString());
            activity.startActivity(il);
            // The clipboard is cleared only when firstOpen is set, after the new screen starts;
            // the catch makes sure finish still runs if the write fails.
            try { if (activity.firstOpen) AppUtils.setClipboard(""); } catch (Exception e) { e.printStackTrace(); }
            activity.finish();
        }
    }

    @Override
    public void onJsonArray(JSONArray array) {}
    @Override
    public void onImageList(List<String> imgs) {}
}
