package com.lormemex.product.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONObject;

/**
 * A tap on a goods row of the home feed (HDK goods: "itemid", coupon "activityid"): the goods'
 * detail screen opens, which loads the goods itself. A row without an id does nothing.
 */
class ProductClickListener implements View.OnClickListener {
    final HomeFeedAdapter2.ProductHolder holder;
    private final JSONObject item;

    ProductClickListener(HomeFeedAdapter2.ProductHolder holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String itemId = item.optString("itemid", item.optString("item_id"));
        if (itemId.length() == 0 || !(v.getContext() instanceof Activity)) {
            return;
        }
        UrlRouter.openTaobaoDetail((Activity) v.getContext(), holder.avatar, itemId,
                item.optString("activityid", item.optString("coupon_activity_id")));
    }
}
