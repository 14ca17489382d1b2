package com.lormemex.banner.keshi;

import com.lormemex.zsq.net.goods.GoodListFetcher;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Results of GoodListFetcher for the category goods grid: the first page replaces the list, later
 * pages are appended. A full page (20 items) means more may follow.
 */
class ProductLoadCallback implements GoodListFetcher.GoodListListener {
    final CategoryProductView2 owner;

    ProductLoadCallback(CategoryProductView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(JSONArray array) {
        owner.refreshLayout.setRefreshing(false);
        owner.productAdapter.secondaryItems.clear();
        add(array);
        owner.productList.scrollToPosition(0);
    }

    @Override
    public void onMore(JSONArray array) {
        add(array);
    }

    private void add(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                owner.productAdapter.secondaryItems.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        boolean more = array.length() >= 20;
        owner.firstLoad = more;
        owner.productAdapter.hasMore = more;
        owner.productAdapter.setLoadingBarVisible(more);
        owner.productAdapter.notifyDataSetChanged();
        // Releases the scroll listener's guard, so the next page can be asked for.
        owner.loadingMore = false;
    }
}
