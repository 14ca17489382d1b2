package com.lormemex.banner.keshi;

import com.lormemex.zsq.net.goods.BugGoodLoader;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Results of BugGoodLoader for the one-cent purchase list: the first page replaces the list, later
 * pages are appended. A full page (10 items) means more may follow.
 */
class BuyGoodsCallback implements BugGoodLoader.BugGoodListener {
    final ok一分购 owner;

    BuyGoodsCallback(ok一分购 owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstPageLoaded(JSONArray array) {
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.secondaryItems.clear();
        add(array);
        owner.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onPageLoaded(JSONArray array) {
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
        boolean more = array.length() >= 10;
        owner.loaded = more;
        owner.adapter.hasMore = more;
        owner.adapter.setLoadingBarVisible(more);
        owner.adapter.notifyDataSetChanged();
        // Releases the scroll listener's guard, so the next page can be asked for.
        owner.scrolling = false;
    }
}
