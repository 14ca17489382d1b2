/*
 * Opens the first ad of a triple-ad row: the click reads jump_url from maps[0].advs[0] of the
 * bound JSON, starts Liulanqi with it, then swaps in the slide-in animation.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.application;

import org.json.JSONObject;

class BannerJumpClickD implements View.OnClickListener {
    final ProductAdapter.TripleAdHolder holder;
    private final JSONObject json;

    BannerJumpClickD(ProductAdapter.TripleAdHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        try {
            // BannerJumpClickE and BannerJumpClickF read indexes 1 and 2 of the same advs array
            // for the row's other two ads.
            String jump_url = this.json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("jump_url");
            Intent intent = new Intent(this.holder.adapter.context, Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", jump_url);
            this.holder.adapter.context.startActivity(intent);
            ((Activity) this.holder.adapter.context).overridePendingTransition(application.slideInAnim, android.R.anim.fade_out);
        } catch (Exception e) {
            // Any parse or cast failure is only logged, and the user gets no feedback.
            e.printStackTrace();
        }
    }
}
