package com.lormemex.zsq.pinduoduo;

import android.view.View;

import org.json.JSONObject;

/**
 * A tap on the third picture of the three-picture banner, read from maps[0].advs[2]: a goods id opens that goods (with its coupon id),
 * otherwise the ad's jump_url opens.
 */
class ThirdOfThreeClickListener implements View.OnClickListener {
    final ProductListAdapter.BannerThreeViewHolder holder;
    private final JSONObject data;

    ThirdOfThreeClickListener(ProductListAdapter.BannerThreeViewHolder holder, JSONObject data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        FirstOfTwoClickListener.openAd(holder.outer, data, 2);
    }
}
