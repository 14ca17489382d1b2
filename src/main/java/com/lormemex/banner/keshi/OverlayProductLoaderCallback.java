package com.lormemex.banner.keshi;

import com.lormemex.zsq.net.goods.AskCacheListLoader;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Results of AskCacheListLoader for the ask list: the first page replaces the list, later pages
 * are appended. A full page (20 items) means more may follow.
 */
class OverlayProductLoaderCallback implements AskCacheListLoader.ListCallback {
    final OverlayProductView owner;

    OverlayProductLoaderCallback(OverlayProductView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(JSONArray array) {
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.items.clear();
        add(array);
        owner.list.scrollToPosition(0);
    }

    @Override
    public void onPage(JSONArray array) {
        add(array);
    }

    private void add(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                owner.adapter.items.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        boolean more = array.length() >= 20;
        owner.firstLoad = more;
        owner.loadedAll = !more;
        owner.adapter.setLoadMoreVisible(more);
        owner.adapter.refreshAll();
        // Releases the scroll listener's guard, so the next page can be asked for.
        owner.canLoadMore = false;
    }
}
