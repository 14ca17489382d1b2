package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.JdGoodsFetcher;

import org.json.JSONObject;

/**
 * The browser's JD goods answer: the detail keeps the goods for sharing and opens its detail
 * page.
 */
class JdGoodsCallback implements JdGoodsFetcher.GoodsDetailCallback {
    final Liulanqi browser;

    JdGoodsCallback(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onDetailLoaded(JSONObject data) {
        browser.progressDialog.dismiss();
        browser.detailJson = data;
        Intent intent = new Intent(browser, okxiangqingjd.class);
        intent.putExtra("json2", data.toString());
        browser.startActivity(intent);
    }
}
