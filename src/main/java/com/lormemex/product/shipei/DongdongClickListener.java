/*
 * Handles a tap on a Dongdong card. UrlRouter.openTaobaoDetailPage gets the first chance. When it
 * returns false, the loading dialog is shown and a GoodsFetcher loads the detail for
 * DongdongResultCallback.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;
import org.json.JSONObject;

class DongdongClickListener implements View.OnClickListener {
    final ProductListAdapter.DongdongHolder holder;

    private final JSONObject json;

    DongdongClickListener(ProductListAdapter.DongdongHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        // The new fetcher replaces the adapter's shared imageSizeCache before routing, whether or
        // not the router handles the tap.
        holder.adapter.imageSizeCache = new GoodsFetcher(new DongdongResultCallback(this));
        try {
            // A missing "goodsid" throws and is only logged, so nothing opens. A missing
            // "coupon_id" is passed as an empty string by optString.
            if (!UrlRouter.openTaobaoDetailPage((Activity) holder.adapter.context, holder.avatar, json.getString("goodsid"), json.optString("coupon_id"))) {
                holder.adapter.loadingDialog.show();
                holder.adapter.imageSizeCache.loadDetail(json.getString("goodsid"), json.optString("coupon_id"));
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
