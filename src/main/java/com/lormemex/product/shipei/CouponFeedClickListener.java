/*
 * Opens a coupon feed item on tap. When UserSession.isAuthenticated() is true it goes to
 * Shengcheng with the item converted by GoodsFetcher.toHechengJson, otherwise to Denglu. The
 * adapter's context must be an Activity for the fade transition cast.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Denglu;
import com.lormemex.detail.Shengcheng;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.UserSession;

import org.json.JSONObject;

class CouponFeedClickListener implements View.OnClickListener {
    final FeedAdapter.CouponFeedHolder holder;

    private final JSONObject json;

    CouponFeedClickListener(FeedAdapter.CouponFeedHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isAuthenticated()) {
            Intent intent = new Intent(holder.adapter.context, Shengcheng.class);
            // "faxian" set to 1 is the same extra FeedHeaderCallback passes to Shengcheng. The
            // second argument to toHechengJson is an empty string here.
            intent.putExtra("json", GoodsFetcher.toHechengJson(json,"").toString());
            intent.putExtra("faxian", 1);
            holder.adapter.context.startActivity(intent);
            ((Activity) holder.adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            Intent intent = new Intent(holder.adapter.context, Denglu.class);
            holder.adapter.context.startActivity(intent);
        }
    }
}
