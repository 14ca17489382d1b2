package com.lormemex.banner.keshi;

import com.lormemex.zsq.net.goods.ShopGoodsLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pages of the category goods list. The first page replaces the goods and ends the
 * refresh; further pages are added after them and let the list ask for the next one again. A
 * page of 20 goods means more may follow, a shorter one ends the list ("没有更多宝贝了").
 */
class ShopGoodsCallback implements ShopGoodsLoader.ShopListener {
    static final int PAGE_SIZE = 20;

    final CategoryListView owner;

    ShopGoodsCallback(CategoryListView owner) {
        this.owner = owner;
    }

    @Override
    public void refreshItems(JSONArray arr) {
        owner.refreshLayout.setRefreshing(false);
        owner.zhongzai = false;
        owner.adapter.secondaryItems.clear();
        add(arr);
        owner.adapter.notifyDataSetChanged();
        owner.uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void appendItems(JSONArray arr) {
        int start = owner.adapter.primaryItems.size() + owner.adapter.secondaryItems.size();
        add(arr);
        owner.adapter.notifyItemRangeInserted(start, arr.length());
        owner.adapter.refreshAll();
        owner.uiHandler.sendEmptyMessage(0);
    }

    void add(JSONArray arr) {
        for (int i = 0; i < arr.length(); i++) {
            try {
                owner.adapter.secondaryItems.add(arr.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.hasMore = arr.length() >= PAGE_SIZE;
        owner.adapter.setLoadingMore(owner.adapter.hasMore);
    }
}
