package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the shop goods list: reloads the first page. */
class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryListView owner;

    CategoryRefreshListener(CategoryListView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadData();
    }
}
