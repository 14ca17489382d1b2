package com.lormemex.zsq.pinduoduo;

import android.view.View;

import org.json.JSONObject;

/**
 * A tap on the second picture of the two-picture banner, read from maps[0].advs[1]: a goods id opens that goods (with its coupon id),
 * otherwise the ad's jump_url opens.
 */
class SecondOfTwoClickListener implements View.OnClickListener {
    final ProductListAdapter.BannerTwoViewHolder holder;
    private final JSONObject data;

    SecondOfTwoClickListener(ProductListAdapter.BannerTwoViewHolder holder, JSONObject data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        FirstOfTwoClickListener.openAd(holder.outer, data, 1);
    }
}
