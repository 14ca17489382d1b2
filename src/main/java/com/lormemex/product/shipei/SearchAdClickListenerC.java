package com.lormemex.product.shipei;

import android.view.View;

import org.json.JSONObject;

/**
 * Click handler for the third ad of an ImageAdRow2Holder, read from maps[0].advs[2]: a goods id
 * opens that goods (with its coupon id), otherwise the ad's jump_url opens.
 */
class SearchAdClickListenerC implements View.OnClickListener {
    final HomeFeedAdapter.ImageAdRow2Holder holder;
    private final JSONObject json;

    SearchAdClickListenerC(HomeFeedAdapter.ImageAdRow2Holder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        try {
            JSONObject ad = this.json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2);
            String good_id = ad.optString("good_id");
            String quan_id = ad.optString("quan_id");
            if (good_id.length() > 0) {
                this.holder.adapter.openUrl("xslsp://xslsp?spid=" + good_id + "&qhjid=" + quan_id);
            } else {
                this.holder.adapter.openUrl(ad.getString("jump_url"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
