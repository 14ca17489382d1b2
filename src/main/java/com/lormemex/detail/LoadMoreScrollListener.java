/*
 * Watches the scroll state of Chaquan's RecyclerView and schedules loading of earlier items while
 * the list sits at its top. On each state change it reads the first visible child's tag as an
 * integer. tryLoadMore then checks the adapter and activity flags and posts a LoadMoreHandler
 * message delayed by one second.
 */
package com.lormemex.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final Chaquan activity;
    LoadMoreScrollListener(Chaquan a) { activity = a; }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // Only linear layouts are handled; other managers, and a list with no children, return
        // before any child is read.
        if (!(lm instanceof LinearLayoutManager)) return;
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        if (llm.getChildCount() <= 0) return;
        View first = llm.getChildAt(0);
        // Children without a tag are skipped; a tag whose text is not an integer makes parseInt
        // throw.
        if (first.getTag() == null) return;
        int ft = Integer.parseInt(first.getTag().toString());
        tryLoadMore(rv, ft, llm.getChildCount(), activity.adapter.getItemCount());
    }

    public void tryLoadMore(RecyclerView rv, int lastVisibleItemPosition, int visibleItemCount, int totalItemCount) {
        // A load is scheduled only when the adapter is not fully loaded, no earlier load is
        // pending, at least one item exists, and the activity reports it is at the top.
        if (!activity.adapter.allLoaded && !activity.loadingPrevious && activity.adapter.items.size() > 0 && activity.isAtTop()) {
            // Setting loadingPrevious before the delayed post stops later scroll events from
            // queuing another load while the flag stays true.
            activity.loadingPrevious = true;
            LoadMoreHandler lh = new LoadMoreHandler(LoadMoreScrollListener.this);
            lh.sendEmptyMessageDelayed(0, 1000);
        }
    }

}
