package com.lormemex.banner.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scrolling the shop goods list: the back-to-top button shows past the third item; near the end
 * the next page is asked for while the adapter says more may follow. autoLoad is the guard: it is
 * cleared here and set again by ListScrollFlagHandler once the page has arrived.
 */
class HomeItemScrollListener extends RecyclerView.OnScrollListener {
    final CategoryListView owner;

    HomeItemScrollListener(CategoryListView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        owner.zhiding.setVisibility(first > 2 ? View.VISIBLE : View.GONE);
        int total = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (dy > 0 && owner.autoLoad && owner.adapter.hasMore && last >= total - 3) {
            owner.autoLoad = false;
            // Pages start at 1 and hold 20 goods.
            owner.categoryLoader.loadPage(owner.adapter.secondaryItems.size() / 20 + 1);
        }
    }
}
