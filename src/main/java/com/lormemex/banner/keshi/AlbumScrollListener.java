package com.lormemex.banner.keshi;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Scrolling the buyer album: the back-to-top button shows past the third item, and when fewer than
 * three items are left below the last visible one the next page is asked for, once, while more
 * pages may follow.
 */
class AlbumScrollListener extends RecyclerView.OnScrollListener {
    final ok买家相册 owner;

    AlbumScrollListener(ok买家相册 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int first = Integer.MAX_VALUE;
        int last = -1;
        for (int p : manager.findFirstVisibleItemPositions(null)) first = Math.min(first, p);
        for (int p : manager.findLastVisibleItemPositions(null)) last = Math.max(last, p);
        owner.topButton.setVisibility(first > 2 ? View.VISIBLE : View.GONE);
        int total = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (dy > 0 && owner.loaded && !owner.scrolling && last >= total - 3) {
            owner.scrolling = true;
            // Pages start at 1 and hold 20 items, so 40 loaded items ask for page 3.
            int page = owner.adapter.items.size() / 20 + 1;
            owner.loader.loadPage(page);
        }
    }
}
