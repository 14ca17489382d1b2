/*
 * Opens the third of a triple ad row's three ads in Liulanqi when tapped.
 */
package com.lormemex.product.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Liulanqi;

import org.json.JSONObject;

class TripleAdThirdClickListener implements View.OnClickListener {
    final FeedAdapter.TripleAdHolder holder;
    private final JSONObject json;

    TripleAdThirdClickListener(FeedAdapter.TripleAdHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        try {
            // Reads maps[0].advs[2].jump_url, so advs needs at least three entries. Any failure is
            // caught and logged, and nothing opens.
            String url = json.getJSONArray("maps").getJSONObject(0).getJSONArray("advs").getJSONObject(2).getString("jump_url");
            Intent intent = new Intent(holder.adapter.context, Liulanqi.class);
            // The "biaoti" extra is always an empty string here.
            intent.putExtra("biaoti", "");
            intent.putExtra("url", url);
            holder.adapter.context.startActivity(intent);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
