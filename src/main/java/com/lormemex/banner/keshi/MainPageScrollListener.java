package com.lormemex.banner.keshi;

import android.support.v7.widget.RecyclerView;

/**
 * Pull-to-refresh on the category hub is enabled only while the outer list is at its top, so a
 * downward drag mid-list scrolls instead of refreshing.
 */
class MainPageScrollListener extends RecyclerView.OnScrollListener {
    final MainCategoryPage owner;

    MainPageScrollListener(MainCategoryPage owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // refreshLayout is created after the list in setupViews.
        if (owner.refreshLayout != null) {
            owner.refreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
        }
    }
}
