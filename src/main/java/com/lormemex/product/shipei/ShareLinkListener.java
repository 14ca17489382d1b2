package com.lormemex.product.shipei;

import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.ShareLinkRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONObject;

/**
 * The share link of a feed post's goods is ready: the share is recorded for today (the feed then
 * shows "已分享" on it), the list is redrawn and the share screen (Shengcheng, through the post's
 * FeedHeaderCallback) opens with the goods' share JSON built around the link; without a link the
 * goods' own buy link is used.
 */
class ShareLinkListener implements ShareLinkRequest.UrlCallback {
    final ResultHandler handler;
    final JSONObject result;

    ShareLinkListener(ResultHandler handler, JSONObject result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void onUrlReady(String url) {
        ResultContext share = handler.resultContext;
        JSONObject data = result.optJSONObject("data");
        String itemId = data == null ? "" : data.optString("item_id");
        String link = url != null && url.length() > 0 ? url : (data == null ? "" : data.optString("buy_url"));
        PrefsUtil.putInt("fenxiangjilu", TimeUtil.getDate("") + "_" + itemId, 1);
        share.refreshList();
        share.listener.onHeaderClick(share.index, GoodsFetcher.toItemJson(result, link));
    }
}
