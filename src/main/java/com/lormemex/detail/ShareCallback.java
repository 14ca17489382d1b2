package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.ShareLinkRequest;

/**
 * The item page's share link: when ShareLinkRequest has converted the item's link, the loading
 * dialog closes and the share screen (Shengcheng) opens with the item's share JSON built around
 * that link. An empty answer falls back to the item's own buy link, so the screen still gets one.
 */
class ShareCallback implements ShareLinkRequest.UrlCallback {
    final okxiangqing activity;

    ShareCallback(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlReady(String url) {
        activity.loadingDialog.dismiss();
        String link = url != null && url.length() > 0 ? url : activity.buyUrl;
        Intent intent = new Intent(activity, Shengcheng.class);
        intent.putExtra("json", GoodsFetcher.toItemJson(activity.detailJson, link).toString());
        activity.startActivity(intent);
    }
}
