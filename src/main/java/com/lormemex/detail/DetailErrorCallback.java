/*
 * Handles a goods query result for Caotao. It dismisses the loading dialog first; code 122 then
 * starts a TaobaoAuthorizer instead of navigating. Every other code opens okxiangqing with the
 * result JSON as json2 and finishes Caotao. The array and image list callbacks do nothing.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.base.util.AppUtils;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;
import com.lormemex.zsq.net.goods.TaobaoGoodsApi;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailErrorCallback implements TaobaoGoodsApi.GoodsCallback {
    final Caotao activity;
    DetailErrorCallback(Caotao a) { activity = a; }

    @Override
    public void onResult(JSONObject data, int code) {
        activity.loadingDialog.dismiss();
        if (code == 122) {
            new TaobaoAuthorizer(activity);
        } else {
            Intent il = new Intent(activity, okxiangqing.class);
            // data is dereferenced here, so it must be non-null for every code other than 122.
            il.putExtra("json2", data.toString());
            // The clipboard write is wrapped so that a failure there still lets the detail screen
            // open.
            try { AppUtils.setClipboard("　"); } catch (Exception e) { e.printStackTrace(); }
            activity.startActivity(il); activity.finish();
        }
    }

    @Override
    public void onJsonArray(JSONArray array) {}
    @Override
    public void onImageList(List<String> imgs) {}
}
