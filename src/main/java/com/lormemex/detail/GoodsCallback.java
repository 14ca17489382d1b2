package com.lormemex.detail;

import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Later answers for a built Taobao detail page: a fresh detail rebinds the prices and links (code
 * 122 asks for the Taobao authorization first), the detail pictures fill the list (shown or
 * folded as the page has them), and the goods list goes under the details.
 */
class GoodsCallback implements GoodsFetcher.GoodsCallback {
    final okxiangqing owner;

    GoodsCallback(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject result, int code) {
        owner.loadingDialog.dismiss();
        if (code == 122) {
            new TaobaoAuthorizer(owner);
            return;
        }
        if (result.has("data")) {
            owner.bindDetail(result, false);
        }
    }

    @Override
    public void onImageList(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        owner.picList = urls;
        owner.hideDetailImages();
        if (owner.useImageAnim) {
            owner.showDetailImages();
        }
    }

    @Override
    public void onJsonArray(JSONArray array) {
        List<JSONObject> goods = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            try {
                goods.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.secondaryItems = goods;
        owner.adapter.refreshAll();
    }
}
