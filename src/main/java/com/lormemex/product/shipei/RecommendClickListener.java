package com.lormemex.product.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONObject;

/**
 * A tap on a recommended goods row: the goods' detail screen opens with its id ("i", else
 * "item_id" or "id"). A row that carries its own jump ("jump_type") follows that instead.
 */
class RecommendClickListener implements View.OnClickListener {
    final HomeFeedAdapter.SimpleGoodsHolder holder;
    private final JSONObject json;

    RecommendClickListener(HomeFeedAdapter.SimpleGoodsHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        if (json.has("jump_type")) {
            UrlRouter.handleJump(json, holder.adapter.context);
            return;
        }
        String itemId = json.optString("i", json.optString("item_id", json.optString("id")));
        if (itemId.length() == 0) {
            return;
        }
        try {
            UrlRouter.openTaobaoDetail((Activity) holder.adapter.context, v, itemId, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
