package com.lormemex.product.shipei;

import android.view.View;

import com.common.util.AppUtil;

import org.json.JSONObject;

/**
 * Copies the first comment of a goods post to the clipboard (the goods' template with its title and prices filled in when the
 * post has no copy of its own).
 */
class GridCopyFirstClickListener implements View.OnClickListener {
    final FeedAdapter.GridFeedHolder holder;
    final JSONObject goodInfo;
    final JSONObject data;

    GridCopyFirstClickListener(FeedAdapter.GridFeedHolder holder, JSONObject goodInfo, JSONObject data) {
        this.holder = holder;
        this.goodInfo = goodInfo;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        AppUtil.copyToClipboard(holder.comment1.getText().toString());
        AppUtil.showToast("已复制");
    }
}
