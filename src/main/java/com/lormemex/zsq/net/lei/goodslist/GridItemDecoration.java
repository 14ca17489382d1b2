/*
 * Adds gutters around grid cells that do not span the full row, and leaves full-width rows without
 * offsets.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

class GridItemDecoration extends RecyclerView.ItemDecoration {
    final ProductRankPage owner;

    GridItemDecoration(ProductRankPage page) {
        this.owner = page;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)view.getLayoutParams();
        int spanSize = layoutParams.getSpanSize();
        int spanIndex = layoutParams.getSpanIndex();
        if (spanSize != this.owner.layoutManager.getSpanCount()) {
            // The first column gets 6dp outside and 3dp inside, and any later column gets the
            // mirror. Two adjacent cells therefore sit 6dp apart, each 6dp from its edge.
            if (spanIndex == 0) {
                outRect.right = AppUtil.dp(3);
                outRect.left = AppUtil.dp(6);
            } else {
                outRect.left = AppUtil.dp(3);
                outRect.right = AppUtil.dp(6);
            }

            outRect.top = AppUtil.dp(3);
            outRect.bottom = AppUtil.dp(3);
        }

    }
}
