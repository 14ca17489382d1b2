/*
 * Opens the first of a double ad row's two ads in Liulanqi when tapped.
 */
package com.lormemex.product.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Liulanqi;

import org.json.JSONObject;

class DoubleAdFirstClickListener implements View.OnClickListener {
    final FeedAdapter.DoubleAdHolder holder;
    private final JSONObject json;

    DoubleAdFirstClickListener(FeedAdapter.DoubleAdHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        try {
            // The link comes from maps[0].advs[0].jump_url. A missing key or an empty array
            // throws, is caught and logged, and the tap does nothing.
            String url = json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(0).getString("jump_url");
            Intent intent = new Intent(holder.adapter.context, Liulanqi.class);
            // The "biaoti" extra is always an empty string here.
            intent.putExtra("biaoti", "");
            intent.putExtra("url", url);
            holder.adapter.context.startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
