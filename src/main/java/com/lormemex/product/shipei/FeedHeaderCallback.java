/*
 * Handles FeedAdapter's header events. A header item click opens Shengcheng with that item's JSON
 * and a fade transition, and a refresh request calls the adapter's refresh().
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.detail.Shengcheng;

import org.json.JSONObject;

class FeedHeaderCallback implements ResultContext.HeaderHolder {
    final FeedAdapter adapter;

    FeedHeaderCallback(FeedAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onHeaderClick(int position, JSONObject json) {
        // The position argument is unused, so only the JSON decides what opens. The context must
        // be an Activity for the transition cast.
        Intent intent = new Intent(adapter.context, Shengcheng.class);
        intent.putExtra("json", json.toString());
        intent.putExtra("faxian", 1);
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onRefresh() {
        adapter.refresh();
    }
}
