/*
 * Drives two OilPriceView behaviours from list scrolling. Every scroll event restarts a 50ms
 * delayed message on scrollHandler and toggles the back-to-top button. When scrolling settles near
 * the end, it asks the loader for the next page. The position used is the first attached child's
 * tag, parsed as an integer. hasMore and loadingMore, shared with PageLoadCallback, gate paging,
 * so a new request starts only after the previous page's callback clears loadingMore.
 */
package com.lormemex.dftb.gasstation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class OilListScrollListener extends RecyclerView.OnScrollListener {
    final OilPriceView owner;
    OilListScrollListener(OilPriceView owner1){owner = owner1;}
    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        owner.initialState = false;
        // Removing the pending message first means a burst of scroll events leaves one message,
        // sent 50ms after the last event.
        owner.scrollHandler.removeMessages(0);
        owner.scrollHandler.sendEmptyMessageDelayed(0, 50);
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if( linearLayoutManager.getChildCount()>0) {
                View firstChild = linearLayoutManager.getChildAt(0);
                if(firstChild.getTag() != null){
                    // A tag above 8 shows the button: tag 9 shows it and tag 8 hides it.
                    if (Integer.parseInt(firstChild.getTag().toString())>8) {
                        owner.topButton.setVisibility(View.VISIBLE);
                    }else{
                        owner.topButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if( linearLayoutManager.getChildCount()>0) {
                View  firstChild = linearLayoutManager.getChildAt(0);
                if(firstChild.getTag() != null){
                    loadMoreIfNeeded(rv, Integer.parseInt(firstChild.getTag().toString()), linearLayoutManager.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }
    }

    /**
     * Requests the next page when the last visible index comes within 3 of the end. For example,
     * firstVisible 10, visibleCount 8 and totalCount 20 give 18 > 17, so it loads. loadingMore is
     * set before the request so later events skip until the callback resets it. The request sends
     * the pageToken from the previous response.
     */
    public void loadMoreIfNeeded(RecyclerView rv, int firstVisible, int visibleCount, int totalCount) {
        if (!owner.hasMore || owner.loadingMore) return;
        int triggerThreshold = 3;
        if (firstVisible + visibleCount > totalCount - triggerThreshold) {
            owner.loadingMore = true;
            int nextPage = owner.adapter.items.size() / 20 + 1;
            owner.dataLoader.loadNextPage( owner.pageToken);
        }
    }
}
