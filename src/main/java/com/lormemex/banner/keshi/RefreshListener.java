package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final oku65b0u624bu8bfeu5802 coursePage;

    RefreshListener(oku65b0u624bu8bfeu5802 coursePage) {
        this.coursePage = coursePage;
    }

    /**
     * Swipe-to-refresh goes through coursePage.loadMore().
     */
    @Override
    public void onRefresh() {
        coursePage.loadMore();
    }

}
