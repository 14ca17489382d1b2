package com.lormemex.detail;

import com.lormemex.zsq.net.goods.GoodsDetailLoader;

import org.json.JSONArray;
import org.json.JSONObject;

class CouponInfoCallback implements GoodsDetailLoader.GoodsDetailCallback {
    final okxiangqingjd owner;

    CouponInfoCallback(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onRecommendList(JSONArray array) {
    }

    @Override
    public void onShopRecommendList(JSONArray array) {
    }

    /**
     * The coupon info is always stored. It is marked loaded and content is tried only when
     * couponRequest is not mid-request. The list callbacks are ignored.
     */
    @Override
    public void onDetail(JSONObject obj) {
        owner.pendingJson = obj;
        if (!owner.couponRequest.requesting) {
            owner.infoReady = true;
            owner.tryShowContent();
        }
    }
}
