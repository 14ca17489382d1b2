package com.lormemex.banner.keshi;

import com.lormemex.zsq.net.goods.DouquanLoader;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Results of DouquanLoader for the buyer album: the first page replaces the list, later pages are
 * appended. A full page (20 items) means more may follow.
 */
class AlbumGoodsCallback implements DouquanLoader.DouquanListener {
    final ok买家相册 owner;

    AlbumGoodsCallback(ok买家相册 owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstPageLoaded(JSONArray array) {
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.items.clear();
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
                owner.adapter.items.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        boolean more = array.length() >= 20;
        owner.loaded = more;
        owner.adapter.setLoadingBarVisible(more);
        owner.adapter.refreshItems();
        // Releases the scroll listener's guard, so the next page can be asked for.
        owner.scrolling = false;
    }
}
