package com.lormemex.banner.keshi;

import com.lormemex.zsq.net.goods.GoodListLoader;

import org.json.JSONArray;

/**
 * OrderTabPage only reads the cached category list from its loader, which it does synchronously,
 * so the goods results this callback could get are ignored and change nothing on screen.
 */
class TabDataCallback implements GoodListLoader.GoodListCallback {
    final OrderTabPage owner;

    TabDataCallback(OrderTabPage owner) {
        this.owner = owner;
    }

    @Override
    public void onGoodsList(JSONArray goodsList, String keyword) {
    }

    @Override
    public void onGoodsMore(JSONArray newGoods, JSONArray totalGoods, String keyword) {
    }
}
