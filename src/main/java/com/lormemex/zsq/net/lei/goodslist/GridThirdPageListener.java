package com.lormemex.zsq.net.lei.goodslist;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods of one DongDong flash-sale page: the first page replaces the list, each further page is added.
 */
class GridThirdPageListener implements DongDongGoodsLoader.Callback2 {
    final ProductGridPage owner;

    GridThirdPageListener(ProductGridPage page) {
        this.owner = page;
    }

    @Override
    public void onItemsPaged(JSONArray data, String cursor, int countdown) {
        // A first page replaces the list and ends the pull-to-refresh.
        owner.loadingMore = false;
        owner.swLayout.setRefreshing(false);
        owner.filterText = cursor;
        owner.adapter.hotItems = new ArrayList<JSONObject>();
        add(data);
        owner.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onItemsWithCursor(JSONArray data, String cursor) {
        // A further page is added below the ones shown.
        owner.loadingMore = false;
        owner.filterText = cursor;
        add(data);
    }

    @Override
    public void onItems(JSONArray items) {
        // The session list is read by the screen, not by a goods page.
    }

    void add(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            try {
                owner.adapter.hotItems.add(data.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty page means the list has reached its end; the footer says so.
        owner.hasMore = data.length() > 0;
        owner.adapter.setLoadingVisible(true);
        owner.adapter.setFooterLoading(owner.hasMore);
        owner.adapter.notifyDataSetChanged();
    }
}
