/*
 * Opens a feed row's single ad in Liulanqi, using the first advert's jump_url.
 */
package com.lormemex.product.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Liulanqi;

import org.json.JSONObject;

class SingleAdClickListener implements View.OnClickListener {
    final FeedAdapter.SingleAdHolder holder;
    private final JSONObject json;

    SingleAdClickListener(FeedAdapter.SingleAdHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    /** The same tap on the single ad row of the home feed (HomeFeedAdapter2). */
    SingleAdClickListener(HomeFeedAdapter2.SingleAdHolder holder, JSONObject json) {
        this.holder = null;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any failure on the path maps[0].advs[0].jump_url, such as a missing key or an empty
            // array, is caught and logged, and the tap does nothing.
            String url = json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("jump_url");
            // The context comes from the tapped view, not from holder, so onClick works the same
            // for both constructors, including the one that stores no holder.
            Intent intent = new Intent(v.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", url);
            v.getContext().startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
