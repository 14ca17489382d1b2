package com.lormemex.zsq.Jingdong;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONObject;

/** A JD goods row: opens the item's detail page from the row's picture. */
class GoodsItemClickListener implements View.OnClickListener {
    final GoodsAdapter.GoodsItemHolder holder;
    final JSONObject item;

    GoodsItemClickListener(GoodsAdapter.GoodsItemHolder holder, JSONObject item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (v.getContext() instanceof Activity) {
            UrlRouter.openJdDetail((Activity) v.getContext(), holder.image,
                    item.optString("good_id"), item.optString("coupon_url"));
        }
    }
}
