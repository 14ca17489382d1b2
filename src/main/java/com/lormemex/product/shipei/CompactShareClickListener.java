package com.lormemex.product.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Denglu;
import com.lormemex.zsq.net.goods.UserSession;

import org.json.JSONObject;

/**
 * 分享 on a goods-grid post: a signed-in user gets the post's share (its first goods' share link, then the share
 * screen: FeedAdapter.showShareDialog); anyone else the login screen.
 */
class CompactShareClickListener implements View.OnClickListener {
    final FeedAdapter.CompactGridHolder holder;
    final JSONObject data;

    CompactShareClickListener(FeedAdapter.CompactGridHolder holder, JSONObject data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isAuthenticated()) {
            holder.adapter.context.startActivity(new Intent(holder.adapter.context, Denglu.class));
            return;
        }
        holder.adapter.showShareDialog(data);
    }
}
