/*
 * Builds the share payload once a converted link arrives. The goods JSON is wrapped under data,
 * combined with the link by TaobaoGoodsApi.toItemJson, and sent to Shengcheng as json before
 * Caotao finishes.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.TaobaoGoodsApi;
import com.lormemex.zsq.net.goods.UrlConverter;

import org.json.JSONException;
import org.json.JSONObject;

class ShareLinkCallback implements UrlConverter.UrlCallback {
    final Caotao activity;
    ShareLinkCallback(Caotao a) { activity = a; }

    @Override
    public void onUrlReady(String json) {
        activity.loadingDialog.dismiss();
        JSONObject data = new JSONObject();
        try { data.put("data", activity.goodsJson); } catch (JSONException e) { e.printStackTrace(); }
        // An empty converted link falls back to the goods' own buy_url. json is dereferenced here,
        // so it must be non-null.
        if (json.length() > 0) {
            Intent sc = new Intent(activity, Shengcheng.class);
            sc.putExtra("json", TaobaoGoodsApi.toItemJson(data, json).toString());
            activity.startActivity(sc);
        } else {
            Intent sc = new Intent(activity, Shengcheng.class);
            sc.putExtra("json", TaobaoGoodsApi.toItemJson(data, activity.goodsJson.optString("buy_url")).toString());
            activity.startActivity(sc);
        }
        activity.finish();
    }
}
