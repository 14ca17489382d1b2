package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pull-to-refresh on the category hub reloads the sub-page currently shown. */
class MainPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainCategoryPage owner;

    MainPageRefreshListener(MainCategoryPage owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.reloadCurrent();
        // The sub-page shows its own progress; the outer spinner is not kept running.
        owner.refreshLayout.setRefreshing(false);
    }
}
