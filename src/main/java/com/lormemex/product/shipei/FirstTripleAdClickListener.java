package com.lormemex.product.shipei;

import android.view.View;

import org.json.JSONObject;

/**
 * A tap on the first of the three ads of a home feed ad row: its link (maps[0].advs[0].jump_url) opens in the
 * in-app browser with an empty title. A missing entry makes the tap do nothing.
 */
class FirstTripleAdClickListener implements View.OnClickListener {
    final HomeFeedAdapter2.TripleAdHolder holder;
    private final JSONObject json;

    FirstTripleAdClickListener(HomeFeedAdapter2.TripleAdHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        FirstAdClickListener.openAd(holder.itemView.getContext(), json, 0);
    }
}
