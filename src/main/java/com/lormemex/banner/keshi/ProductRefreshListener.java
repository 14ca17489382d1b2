package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the category goods grid: reloads the first page. */
class ProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryProductView2 owner;

    ProductRefreshListener(CategoryProductView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refreshData();
    }
}
