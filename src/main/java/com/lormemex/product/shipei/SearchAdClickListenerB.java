/*
 * Same routing as SearchAdClickListener, but for the second ad, advs[1], of an ImageAdRow2Holder
 * row.
 */
package com.lormemex.product.shipei;

import android.view.View;

import org.json.JSONObject;

class SearchAdClickListenerB implements View.OnClickListener {
    final HomeFeedAdapter.ImageAdRow2Holder holder;
    private final JSONObject json;

    SearchAdClickListenerB(HomeFeedAdapter.ImageAdRow2Holder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        try {
            // A row with only one ad throws at index 1, and the catch logs it.
            String good_id = this.json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).optString("good_id");
            String quan_id = this.json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).optString("quan_id");
            String jump_url = this.json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(1).getString("jump_url");
            // When good_id is present, the spid/qhjid scheme URL is built, for example
            // spid=5&qhjid=9. An empty or absent good_id sends jump_url to openUrl instead.
            if (good_id.length() > 0) {
                this.holder.adapter.openUrl("xslsp://xslsp?spid=" + good_id + "&qhjid=" + quan_id);
            } else {
                this.holder.adapter.openUrl(jump_url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
