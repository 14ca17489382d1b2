/*
 * Handles the second ad of a triple-ad row by pulling maps[0].advs[1].jump_url from the bound JSON
 * and launching Liulanqi on it with the slide-in transition.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.application;

import org.json.JSONObject;

class BannerJumpClickE implements View.OnClickListener {
    final ProductAdapter.TripleAdHolder holder;
    private final JSONObject json;

    BannerJumpClickE(ProductAdapter.TripleAdHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        try {
            // getString throws when jump_url is absent, so a row whose second ad lacks it opens
            // nothing.
            String jump_url = this.json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("jump_url");
            Intent intent = new Intent(this.holder.adapter.context, Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", jump_url);
            // The transition is set right after starting the activity so that it applies to this
            // launch.
            this.holder.adapter.context.startActivity(intent);
            ((Activity) this.holder.adapter.context).overridePendingTransition(application.slideInAnim, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
