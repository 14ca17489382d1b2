/*
 * Scroll listener that, when the scroll state of the course list changes, shows or hides the
 * back-to-top button and starts the next page load near the end. The check runs only on state
 * changes, not on every scrolled pixel, and uses the position stored in the first visible child's
 * tag. canLoadMore is an in-flight guard shared with ListDataCallback2, which clears it.
 */
package com.lormemex.banner.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LinearLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LessonProductView coursePage;

    LinearLoadMoreScrollListener(LessonProductView coursePage) {
        this.coursePage = coursePage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {

            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int visibleItemsCount = manager.getChildCount();
            int totalItemCount = coursePage.adapter.getItemCount();
            if (visibleItemsCount > 0) {
                View firstVisibleChild = manager.getChildAt(0);
                // Untagged children are skipped; the tag must parse as an int.
                if (firstVisibleChild.getTag() != null) {
                    int firstvisibleItem = Integer.parseInt(firstVisibleChild.getTag().toString());
                    checkLoadMore(recyclerView, firstvisibleItem, visibleItemsCount, totalItemCount);
                }
            }
        }
    }

    //加载更多的判断
    public void checkLoadMore(RecyclerView recyclerView, final int firstvisibleItem, int visibleItemsCount, int totalItemCount) {
        // The button appears once the first visible item is past position 2.
        if (firstvisibleItem > 2) {
            coursePage.topButton.setVisibility(View.VISIBLE);
        } else {
            coursePage.topButton.setVisibility(View.GONE);
        }
        // firstLoad is true only after a full page of 20 arrived. Example: total 20, first 15,
        // visible 3 gives 18 > 17, so a load starts and canLoadMore blocks repeats until the data
        // arrives.
        if (coursePage.firstLoad && !coursePage.canLoadMore && firstvisibleItem + visibleItemsCount > totalItemCount - 3) {
            coursePage.canLoadMore = true;
            int size = coursePage.adapter.items.size();
            // Next page number from the item count: 40 items gives 40 / 20 = 2, so page 3 is
            // requested.
            int page = size / 20;
            coursePage.loader.loadPage(page + 1);
        }
    }
}
