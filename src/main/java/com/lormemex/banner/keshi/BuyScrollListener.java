package com.lormemex.banner.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scrolling the one-cent purchase list: the back-to-top button shows past the third item, and when
 * fewer than three items are left below the last visible one the next page is asked for, once,
 * while more pages may follow.
 */
class BuyScrollListener extends RecyclerView.OnScrollListener {
    final ok一分购 owner;

    BuyScrollListener(ok一分购 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        owner.topButton.setVisibility(first > 2 ? View.VISIBLE : View.GONE);
        int total = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (dy > 0 && owner.loaded && !owner.scrolling && last >= total - 3) {
            owner.scrolling = true;
            // Pages start at 1 and hold 10 items, so 20 loaded items ask for page 3.
            int page = owner.adapter.secondaryItems.size() / 10 + 1;
            owner.loadHandler.sendMessage(owner.loadHandler.obtainMessage(0, page, 0));
        }
    }
}
