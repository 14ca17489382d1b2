/*
 * Drives ChildRecyclerView's fling hand-off. onScrolled adds each dy to scrollOffset, restarting
 * from 0 at the first scroll after a fling, and every change to the idle state calls settleFling.
 */
package com.lormemex.jingdong.huadong;

import android.support.v7.widget.RecyclerView;

//内部recycler的滚动事件
class ChildScrollListener extends RecyclerView.OnScrollListener {
    final ChildRecyclerView childView;

    ChildScrollListener(ChildRecyclerView childView) {
        this.childView = childView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (childView.justFlung) {
            //新一次fling开始，重新累计滚动距离
            childView.scrollOffset = 0;
            childView.justFlung = false;
        }
        childView.scrollOffset += dy;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This also runs when the list goes idle after a plain drag; settleFling does nothing
            // then, because no velocity is pending.
            childView.settleFling();
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
