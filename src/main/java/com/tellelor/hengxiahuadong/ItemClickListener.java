/*
 * Forwards a tap on a banner page to the adapter's ItemClickCallback, passing the JSON object
 * captured when that page was built.
 */
package com.tellelor.hengxiahuadong;

import android.view.View;

import org.json.JSONObject;

class ItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    private final JSONObject item;

    ItemClickListener(BannerPagerAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(item);
    }
}
