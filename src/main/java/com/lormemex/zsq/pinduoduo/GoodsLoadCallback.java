package com.lormemex.zsq.pinduoduo;

import android.content.Intent;

import com.lormemex.detail.Liulanqi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The pages of the Pinduoduo goods list. The first page replaces the goods below the header;
 * further pages are added after them. A page of 20 goods means more may follow (the loading row
 * says "加载中..."), a shorter one ends the list. Code 133 means the user must authorize
 * Pinduoduo first: the authorization page opens in the in-app browser. Categories are not asked
 * for by this list.
 */
class GoodsLoadCallback implements GoodsListLoader.ListCallback {
    static final int PAGE_SIZE = 20;

    final GoodsListView owner;

    GoodsLoadCallback(GoodsListView owner) {
        this.owner = owner;
    }

    @Override
    public void onCategories(JSONArray categories) {
    }

    @Override
    public void onItems(JSONArray items, int code, String authUrl) {
        owner.refreshLayout.setRefreshing(false);
        if (code == 133 && authUrl != null && authUrl.length() > 0) {
            Intent intent = new Intent(owner.getContext(), Liulanqi.class);
            intent.putExtra("biaoti", "授权");
            intent.putExtra("zulian", 1);
            intent.putExtra("url", authUrl);
            owner.getContext().startActivity(intent);
        }
        owner.adapter.extraItems = new ArrayList<JSONObject>();
        add(items);
        owner.adapter.notifyDataSetChanged();
        owner.handler.sendEmptyMessage(0);
    }

    @Override
    public void onPage(JSONArray data) {
        int start = owner.adapter.items.size() + owner.adapter.extraItems.size();
        add(data);
        owner.adapter.notifyItemRangeInserted(start, data.length());
        owner.adapter.refresh();
        owner.handler.sendEmptyMessage(0);
    }

    void add(JSONArray goods) {
        for (int i = 0; i < goods.length(); i++) {
            try {
                owner.adapter.extraItems.add(goods.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.hasMore = goods.length() >= PAGE_SIZE;
        owner.adapter.setLoadingVisible(true);
        owner.adapter.setLoadMoreState(owner.adapter.hasMore);
    }
}
