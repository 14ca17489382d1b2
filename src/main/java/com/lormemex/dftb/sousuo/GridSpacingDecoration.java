/*
 * Adds 2 dp gaps around the grid cells of the owner's result list. Rows that span the full width
 * get no offsets at all. Narrower cells get top and bottom gaps, plus a side gap: on the right in
 * the first column and on the left in any other column.
 */
package com.lormemex.dftb.sousuo;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.product.shipei.SpanGridLayoutManager;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final ComprehensiveSearchView owner;
    private final SpanGridLayoutManager spanConfig;

    GridSpacingDecoration(ComprehensiveSearchView owner, SpanGridLayoutManager spanConfig) {
        this.owner = owner;
        this.spanConfig = spanConfig;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();
        // Example: with a span count of 2, a header spanning 2 is skipped, while a cell at span
        // index 1 gets 2 dp on its left, top and bottom.
        if (spanSize != spanConfig.getSpanCount()) {
            if (spanIndex == 0) {
                outRect.right = AppUtil.dpToPx(2);
            } else {
                outRect.left = AppUtil.dpToPx(2);
            }
            outRect.top = AppUtil.dpToPx(2);
            outRect.bottom = AppUtil.dpToPx(2);
        }
    }
}
