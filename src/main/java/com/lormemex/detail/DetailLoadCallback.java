package com.lormemex.detail;

import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The first detail answer of the Taobao detail page (opened with the opening animation): it is
 * kept with its code, and the page is built once the animation has ended too (onDataReady). An
 * answer that comes after the page was closed (the fetcher made quiet) is dropped.
 */
class DetailLoadCallback implements GoodsFetcher.GoodsCallback {
    final okxiangqing owner;

    DetailLoadCallback(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject result, int code) {
        if (owner.couponApi != null && owner.couponApi.quiet) {
            return;
        }
        owner.resultJson = result;
        owner.resultCode = code;
        owner.flagS = true;
        owner.onDataReady();
    }

    @Override
    public void onImageList(List<String> urls) {
    }

    @Override
    public void onJsonArray(JSONArray array) {
    }
}
