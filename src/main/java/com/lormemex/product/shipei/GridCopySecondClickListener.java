package com.lormemex.product.shipei;

import android.view.View;

import com.common.util.AppUtil;

import org.json.JSONObject;

/**
 * Copies the second comment of a goods post to the clipboard (the goods' template with its title and prices filled in when the
 * post has no copy of its own).
 */
class GridCopySecondClickListener implements View.OnClickListener {
    final FeedAdapter.GridFeedHolder holder;
    final JSONObject goodInfo;
    final JSONObject data;

    GridCopySecondClickListener(FeedAdapter.GridFeedHolder holder, JSONObject goodInfo, JSONObject data) {
        this.holder = holder;
        this.goodInfo = goodInfo;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        AppUtil.copyToClipboard(holder.comment2.getText().toString());
        AppUtil.showToast("已复制");
    }
}
