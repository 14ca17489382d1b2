package com.lormemex.zsq.pinduoduo;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONObject;

/**
 * A tap on a picture row: a row with its own jump (jump_type) goes through the router, otherwise
 * its link ("jump_url", else "url") opens.
 */
class ImageItemClickListener implements View.OnClickListener {
    final ProductListAdapter.ImageItemViewHolder holder;
    private final JSONObject data;

    ImageItemClickListener(ProductListAdapter.ImageItemViewHolder holder, JSONObject data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (data.has("jump_type")) {
            UrlRouter.handleJump(data, holder.outer.context);
            return;
        }
        String url = data.optString("jump_url", data.optString("url"));
        if (url.length() > 0) {
            holder.outer.openUrl(url);
        }
    }
}
