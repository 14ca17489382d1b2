package com.lormemex.product.shipei;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONObject;

/** A tap on a single-picture row: the row's jump is followed through the router. */
class SingleImageClickListener implements View.OnClickListener {
    final HomeFeedAdapter.SingleImageHolder holder;
    private final JSONObject json;

    SingleImageClickListener(HomeFeedAdapter.SingleImageHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        UrlRouter.handleJump(json, holder.adapter.context);
    }
}
