/*
 * Adds spacing around grid cells in the okxiangqingpdd list, giving items that span the full span
 * count no offsets.
 */
package com.lormemex.detail;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

class GridItemDecoration2 extends RecyclerView.ItemDecoration {
    final okxiangqingpdd owner;
    GridItemDecoration2(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();
        // full-width items get no spacing
        if (spanSize != owner.gridLayoutManager.getSpanCount()) {
            // A cell at span index 0 gets 6 dp on its left and 3 dp on its right, and any other
            // index gets the mirror. The two 3 dp inner sides form a 6 dp gap that matches the
            // outer edges, and every spaced cell gets 3 dp above and below.
            if (spanIndex == 0) {
                outRect.right = (AppUtil.dpToPx(3));
                outRect.left = (AppUtil.dpToPx(6));
            } else {
                outRect.left = (AppUtil.dpToPx(3));
                outRect.right = (AppUtil.dpToPx(6));
            }
            outRect.top = (AppUtil.dpToPx(3));
            outRect.bottom = (AppUtil.dpToPx(3));
        }
    }
}
