package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the 9.9 category list: reloads the first page. */
class CategoryProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryProductView owner;

    CategoryProductRefreshListener(CategoryProductView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadMore();
    }
}
