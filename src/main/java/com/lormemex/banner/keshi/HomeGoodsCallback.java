package com.lormemex.banner.keshi;

import com.lormemex.zsq.net.goods.DtkGoodsLoader;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Results of DtkGoodsLoader for the home feed page: the first page replaces the list, later pages
 * are appended. A full page (20 items) means more may follow.
 */
class HomeGoodsCallback implements DtkGoodsLoader.DtkListener {
    final ok主页 owner;

    HomeGoodsCallback(ok主页 owner) {
        this.owner = owner;
    }

    @Override
    public void refreshItems(JSONArray array) {
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.secondaryItems.clear();
        add(array);
        owner.childRecyclerView.scrollToPosition(0);
    }

    @Override
    public void appendItems(JSONArray array) {
        add(array);
    }

    private void add(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                owner.adapter.secondaryItems.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        boolean more = array.length() >= 20;
        owner.loaded = more;
        owner.adapter.hasMore = more;
        owner.adapter.setLoadingBarVisible(more);
        owner.adapter.notifyDataSetChanged();
        // Releases the scroll listener's guard, so the next page can be asked for.
        owner.scrolling = false;
    }
}
