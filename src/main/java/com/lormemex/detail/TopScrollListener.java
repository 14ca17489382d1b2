/*
 * Scroll listener that turns pull-to-refresh on Aativitysdyh on or off. Refresh is enabled only
 * when the first visible child's tag is 0. It acts only under a LinearLayoutManager that has at
 * least one child. A null tag leaves refreshLayout as it was.
 */
package com.lormemex.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class TopScrollListener extends RecyclerView.OnScrollListener {
    final Aativitysdyh owner;

    TopScrollListener(Aativitysdyh activity) {
        owner = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            if (layoutManager.getChildCount() > 0) {
                // 获取可视列表的第一项
                View firstVisibleItemView = layoutManager.getChildAt(0);
                if (firstVisibleItemView.getTag() != null) {
                    // Each item's tag must hold an integer string, because Integer.parseInt throws
                    // NumberFormatException on anything else.
                    if (Integer.parseInt(firstVisibleItemView.getTag().toString()) == 0) {
                        //可见的是第一个Item，允许触发刷新
                        owner.refreshLayout.setEnabled(true);
                    } else {
                        // 阻止触发刷新
                        owner.refreshLayout.setEnabled(false);
                    }
                }
            }
        }

    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

}
