package com.lormemex.zsq.pinduoduo;

import android.view.View;

import org.json.JSONObject;

/**
 * A tap on the second picture of the three-picture banner, read from maps[0].advs[1]: a goods id opens that goods (with its coupon id),
 * otherwise the ad's jump_url opens.
 */
class SecondOfThreeClickListener implements View.OnClickListener {
    final ProductListAdapter.BannerThreeViewHolder holder;
    private final JSONObject data;

    SecondOfThreeClickListener(ProductListAdapter.BannerThreeViewHolder holder, JSONObject data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        FirstOfTwoClickListener.openAd(holder.outer, data, 1);
    }
}
