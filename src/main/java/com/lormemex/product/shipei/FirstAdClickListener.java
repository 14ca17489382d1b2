package com.lormemex.product.shipei;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Liulanqi;

import org.json.JSONObject;

/**
 * A tap on the first of the two ads of a home feed ad row: its link (maps[0].advs[0].jump_url)
 * opens in the in-app browser with an empty title. A missing entry makes the tap do nothing.
 */
class FirstAdClickListener implements View.OnClickListener {
    final HomeFeedAdapter2.DoubleAdHolder holder;
    private final JSONObject json;

    FirstAdClickListener(HomeFeedAdapter2.DoubleAdHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        openAd(holder.itemView.getContext(), json, 0);
    }

    /** Opens maps[0].advs[index].jump_url in Liulanqi, as every ad picture of the feed does. */
    static void openAd(Context context, JSONObject json, int index) {
        try {
            String url = json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(index).getString("jump_url");
            Intent intent = new Intent(context, Liulanqi.class);
            intent.putExtra("biaoti", "");
            intent.putExtra("url", url);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
