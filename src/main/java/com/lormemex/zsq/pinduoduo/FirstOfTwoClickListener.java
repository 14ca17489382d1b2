package com.lormemex.zsq.pinduoduo;

import android.view.View;

import org.json.JSONObject;

/**
 * A tap on the first picture of the two-picture banner, read from maps[0].advs[0]: a goods id
 * opens that goods (with its coupon id), otherwise the ad's jump_url opens.
 */
class FirstOfTwoClickListener implements View.OnClickListener {
    final ProductListAdapter.BannerTwoViewHolder holder;
    private final JSONObject data;

    FirstOfTwoClickListener(ProductListAdapter.BannerTwoViewHolder holder, JSONObject data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        openAd(holder.outer, data, 0);
    }

    /** Opens entry index of maps[0].advs the way every banner picture of the list does. */
    static void openAd(ProductListAdapter adapter, JSONObject data, int index) {
        try {
            JSONObject ad = data.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(index);
            String id = ad.optString("good_id");
            String qhjid = ad.optString("quan_id");
            if (id.length() > 0) {
                adapter.openUrl("xslsp://xslsp?spid=" + id + "&qhjid=" + qhjid);
            } else {
                adapter.openUrl(ad.getString("jump_url"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
