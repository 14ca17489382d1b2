package com.lormemex.product.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONObject;

/**
 * 领券 on a goods post: the post's goods opens in the detail screen, with its coupon (activity
 * id). A goods without an id does nothing.
 */
class GridCouponClickListener implements View.OnClickListener {
    final FeedAdapter.GridFeedHolder holder;
    final JSONObject goodInfo;
    final JSONObject data;

    GridCouponClickListener(FeedAdapter.GridFeedHolder holder, JSONObject goodInfo, JSONObject data) {
        this.holder = holder;
        this.goodInfo = goodInfo;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        String itemId = goodInfo.optString("good_item_id");
        if (itemId.length() == 0) {
            return;
        }
        UrlRouter.openTaobaoDetail((Activity) holder.adapter.context, holder.productImg, itemId,
                goodInfo.optString("activity_id"));
    }
}
