/*
 * Handles the buy button on the goods detail screen. It wraps the current goods JSON under a
 * "data" key, adds the shop name as "dianpu", and then picks a share builder by good_type. Types 1
 * and 2 pass the built JSON to Shengcheng and close the screen. Any other value defers to the
 * activity's own convertTaobao.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.base.util.AppUtils;
import com.lormemex.zsq.net.goods.JdGoodsApi;
import com.lormemex.zsq.pinduoduo.PddGoodsApi;

import org.json.JSONException;
import org.json.JSONObject;

class BuyButtonListener implements View.OnClickListener {
    final Caotao activity;
    BuyButtonListener(Caotao a) { activity = a; }

    @Override
    public void onClick(View v) {
        AppUtils.setClipboard("　");
        AppUtils.setClipboard("");
        // optInt returns 0 when good_type is absent, so such goods fall through to the default
        // branch.
        int goodType = activity.goodsJson.optInt("good_type");
        String buyUrl = activity.goodsJson.optString("buy_url");
        JSONObject data = new JSONObject();
        try { data.put("data", activity.goodsJson); } catch (JSONException e) { e.printStackTrace(); }
        // This step has its own try, so a missing shop_name only skips the dianpu field and the
        // wrapped goods JSON still reaches the builders.
        try { data.getJSONObject("data").put("dianpu", activity.goodsJson.getString("shop_name")); } catch (JSONException e) { e.printStackTrace(); }
        switch (goodType) {
            case 1: {
                Intent sc = new Intent(activity, Shengcheng.class);
                sc.putExtra("json", JdGoodsApi.buildShareJson(data, buyUrl).toString());
                activity.startActivity(sc); activity.finish(); break;
            }
            case 2: {
                Intent sc = new Intent(activity, Shengcheng.class);
                sc.putExtra("json", PddGoodsApi.toGoodJson(data, buyUrl).toString());
                activity.startActivity(sc); activity.finish(); break;
            }
            default:
                activity.convertTaobao();
                break;
        }
    }
}
