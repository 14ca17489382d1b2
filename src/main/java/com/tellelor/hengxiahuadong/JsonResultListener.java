/*
 * Receives goods results for a BannerClickHandler, and both outcomes first dismiss host.banner's
 * loader. A result of type 122 constructs a TaobaoAuthorizer with the banner context. Any other
 * type opens okxiangqing with the JSON text in the "json2" extra. Array and image-list results are
 * ignored.
 */
package com.tellelor.hengxiahuadong;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.detail.application;
import com.lormemex.detail.okxiangqing;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class JsonResultListener implements GoodsFetcher.GoodsCallback {
    final BannerClickHandler host;

    JsonResultListener(BannerClickHandler handler) {
        host = handler;
    }

    @Override
    public void onResult(JSONObject res, int type) {
        if (type == 122) {
            host.banner.loader.dismiss();
            new TaobaoAuthorizer(host.banner.context);
        } else {
            host.banner.loader.dismiss();
            Intent it = new Intent(host.banner.context, okxiangqing.class);
            it.putExtra("json2", res.toString());
            // overridePendingTransition must come right after startActivity to apply to this
            // launch, and its cast requires the banner context to be an Activity.
            host.banner.context.startActivity(it);
            ((Activity) host.banner.context).overridePendingTransition(
                    application.slideInAnim, android.R.anim.fade_out);
        }
    }

    @Override
    public void onJsonArray(JSONArray res) {
    }

    @Override
    public void onImageList(List<String> list) {
    }
}
