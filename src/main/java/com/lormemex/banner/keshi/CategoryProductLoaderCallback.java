package com.lormemex.banner.keshi;

import com.lormemex.zsq.net.goods.GoodListLoader;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Results of GoodListLoader for the 9.9 category list: the first page replaces the list, later
 * pages are appended. A full page (20 items) means more may follow.
 */
class CategoryProductLoaderCallback implements GoodListLoader.GoodListCallback {
    final CategoryProductView owner;

    CategoryProductLoaderCallback(CategoryProductView owner) {
        this.owner = owner;
    }

    @Override
    public void onGoodsMore(JSONArray array, JSONArray hotGoods, String from) {
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.items.clear();
        add(array);
        owner.list.scrollToPosition(0);
    }

    @Override
    public void onGoodsList(JSONArray array, String from) {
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
        owner.adapter.notifyDataSetChanged();
        // Releases the scroll listener's guard, so the next page can be asked for.
        owner.canLoadMore = false;
    }
}
