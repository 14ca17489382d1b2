package com.lormemex.zsq.pinduoduo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scrolling the Pinduoduo goods list: the back-to-top button shows past the third row; near the
 * end the next page is asked for while more may follow. autoLoad guards it: cleared here, set
 * again by ListHandler once the page has arrived. scrolling says whether the list is moving.
 */
class ListScrollListener extends RecyclerView.OnScrollListener {
    static final int PAGE_SIZE = 20;

    final GoodsListView owner;

    ListScrollListener(GoodsListView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        owner.scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        owner.topButton.setVisibility(first > 2 ? View.VISIBLE : View.GONE);
        int total = owner.adapter.getItemCount();
        if (dy > 0 && owner.autoLoad && owner.adapter.hasMore && last >= total - 3) {
            owner.autoLoad = false;
            // Pages start at 1 and hold 20 goods.
            owner.goodsLoader.loadPage(owner.adapter.extraItems.size() / PAGE_SIZE + 1);
        }
    }
}
