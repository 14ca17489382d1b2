/*
 * Scroll listener for the order list. It shows or hides the back-to-top button from the position
 * tag of the first visible row, and on each scroll-state change it asks the loader for the next
 * page. Every scroll event also clears firstPage and restarts a 50 ms message on the owner's
 * handler. Paging is guarded by hasMore and loadingMore, which RefuelDataCallback resets when a
 * page arrives.
 */
package com.lormemex.dftb.gasstation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class RefuelScrollListener extends RecyclerView.OnScrollListener {
    final OilOrderListView owner;

    RefuelScrollListener(OilOrderListView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.firstPage = false;
        // Removing the pending message first means the delayed message fires only 50 ms after the
        // last scroll event, not once per event.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessageDelayed(0, 50L);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View firstVisibleChild = linearLayoutManager.getChildAt(0);
                // Rows carry their position as a text tag, and untagged rows leave the button
                // unchanged. Example: a first visible row tagged 9 shows the button, and one
                // tagged 8 hides it.
                if (firstVisibleChild.getTag() != null) {
                    if (Integer.parseInt(firstVisibleChild.getTag().toString()) > 8) {
                        owner.topButton.setVisibility(View.VISIBLE);
                    } else {
                        owner.topButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getChildCount() > 0) {
                View firstVisibleChild = linearLayoutManager.getChildAt(0);
                if (firstVisibleChild.getTag() != null) {
                    int firstVisiblePosition = Integer.parseInt(firstVisibleChild.getTag().toString());
                    int childCount = linearLayoutManager.getChildCount();
                    int totalItemCount = owner.adapter.getItemCount();
                    loadNextPage(recyclerView, firstVisiblePosition, childCount, totalItemCount);
                }
            }
        }
    }

    public void loadNextPage(RecyclerView recyclerView, int firstVisiblePosition, int visibleChildCount, int totalItemCount) {
        // loadingMore is set before the request, so later scroll-state changes skip loading until
        // a page arrives and the callback clears it.
        if (owner.hasMore && !owner.loadingMore) {
            owner.loadingMore = true;
            int page = owner.adapter.items.size() / 20 + 1;
            owner.orderLoader.loadNextPage("");
        }
    }
}
