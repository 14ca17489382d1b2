/*
 * Drives ParentRecyclerView's fling hand-off. Every switch to idle calls settleFling, which
 * compares the fling distance with the pixels actually scrolled.
 */
package com.lormemex.jingdong.huadong;

import android.support.v7.widget.RecyclerView;

//大列表 滚动事件回调
class ParentScrollListener extends RecyclerView.OnScrollListener {
    final ParentRecyclerView parentView;

    ParentScrollListener(ParentRecyclerView parentView) {
        this.parentView = parentView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            parentView.settleFling();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (parentView.flinging) {
            // After a new fling, the count restarts here; for example, a fling followed by scrolls
            // of 50 and 70 leaves totalDy at 120.
            parentView.totalDy = 0;
            parentView.flinging = false;
        }

        parentView.totalDy += dy;
    }
}
