/*
 * Handles a tap on a goods row by first asking UrlRouter to open the detail page directly. When
 * that returns false, it shows the adapter's loading dialog and fetches the detail through a
 * GoodsDetailLoader, whose GoodsDetailCallback later opens the detail screen.
 */
package com.lormemex.zsq.pinduoduo;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsClickListener implements View.OnClickListener {
    final ProductListAdapter.GoodsViewHolder goodsHolder;
    private final JSONObject goodsData;

    GoodsClickListener(final ProductListAdapter.GoodsViewHolder obj, final JSONObject data) {
        goodsHolder = obj;
        goodsData = data;
    }
    @Override
    public void onClick(View v)
    {
        // A fresh loader is stored on the adapter on every tap, even when the router succeeds.
        goodsHolder.outer.buyHelper = new GoodsDetailLoader(new GoodsDetailCallback(this));
        try {
            // The adapter's context is cast to Activity, so it must be one; a missing good_item_id
            // throws JSONException and nothing opens.
            boolean success2 = UrlRouter.openPddDetailPage((Activity)goodsHolder.outer.context, goodsHolder.avatarImage, goodsData.getString("good_item_id"), goodsData.optString("search_id"));
            if(!success2){
                goodsHolder.outer.loadingDialog.show();
                goodsHolder.outer.buyHelper.loadDetail(this.goodsData.getString("good_item_id"), goodsData.optString("search_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
