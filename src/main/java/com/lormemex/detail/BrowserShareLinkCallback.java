package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.ShareLinkRequest;
import com.lormemex.zsq.net.goods.TaobaoGoodsApi;

import org.json.JSONObject;

/**
 * The converted share link of the goods under a browser page: opens its share page (Shengcheng)
 * with the goods and the link (or the goods' own link when none came back).
 */
class BrowserShareLinkCallback implements ShareLinkRequest.UrlCallback {
    final Liulanqi browser;

    BrowserShareLinkCallback(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onUrlReady(String url) {
        browser.progressDialog.dismiss();
        JSONObject goods = browser.detailJson == null ? new JSONObject() : browser.detailJson;
        Intent intent = new Intent(browser, Shengcheng.class);
        intent.putExtra("json", TaobaoGoodsApi.toItemJson(goods, url != null && url.length() > 0 ? url : browser.pendingClickUrl).toString());
        browser.startActivity(intent);
    }
}
