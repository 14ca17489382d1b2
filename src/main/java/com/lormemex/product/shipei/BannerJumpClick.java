/*
 * Handles a tap on a single-ad row. It reads the first ad's jump_url from the row JSON
 * (maps[0].advs[0]) and opens it in Liulanqi, with an empty biaoti extra and a slide-in
 * transition.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.application;

import org.json.JSONObject;

class BannerJumpClick implements View.OnClickListener {
    final ProductAdapter.SingleAdHolder holder;
    private final JSONObject json;

    BannerJumpClick(ProductAdapter.SingleAdHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing key or too-short array throws JSONException here, and the catch below ends
            // the click with nothing opened.
            String jump_url = this.json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("jump_url");
            Intent intent = new Intent(this.holder.adapter.context, Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", jump_url);
            this.holder.adapter.context.startActivity(intent);
            ((Activity) this.holder.adapter.context).overridePendingTransition(application.slideInAnim, android.R.anim.fade_out);
        } catch (Exception e) {
            // A context that is not an Activity fails only after startActivity has run, so the
            // page still opens, just without the transition.
            e.printStackTrace();
        }
    }
}
