/*
 * Handles a tap on an Mmq card. UrlRouter.openTaobaoDetailPage is tried first. When it returns
 * false, the loading dialog is shown and a GoodsFetcher loads the detail for MmqResultCallback.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;
import org.json.JSONObject;

class MmqClickListener implements View.OnClickListener {
    final ProductListAdapter.MmqHolder holder;

    private final JSONObject json;

    MmqClickListener(ProductListAdapter.MmqHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        // Assigning the fetcher to the adapter's shared imageSizeCache happens on every tap, even
        // when the router opens the page.
        holder.adapter.imageSizeCache = new GoodsFetcher(new MmqResultCallback(this));
        try {
            // This card's JSON uses "good_item_id" and "coupon_activity_id". A missing id throws
            // and is only logged, and a missing coupon becomes an empty string.
            if (!UrlRouter.openTaobaoDetailPage((Activity) holder.adapter.context, holder.avatar, json.getString("good_item_id"), json.optString("coupon_activity_id"))) {
                holder.adapter.loadingDialog.show();
                holder.adapter.imageSizeCache.loadDetail(json.getString("good_item_id"), json.optString("coupon_activity_id"));
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
