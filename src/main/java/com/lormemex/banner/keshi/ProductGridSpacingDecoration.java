/*
 * Item decoration that spaces the two-column course grid, leaving full-width rows without any
 * extra offset.
 */
package com.lormemex.banner.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

//自定义项目间距
class ProductGridSpacingDecoration extends RecyclerView.ItemDecoration {
    final LessonProductView coursePage;

    ProductGridSpacingDecoration(LessonProductView coursePage) {
        this.coursePage = coursePage;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();

        // Rows spanning every column, such as non-type-0 items under HeaderSpanSizeLookup, get no
        // offsets.
        if (spanSize == coursePage.layoutManager.getSpanCount()) {
            return;
        }
        // The first column gets a 6dp outer and a 3dp inner margin, the second the reverse, so the
        // gap between columns adds up to 6dp, matching the outer edges.
        if (spanIndex == 0) {
            outRect.right = AppUtil.dp(3);
            outRect.left = AppUtil.dp(6);
        } else {
            outRect.left = AppUtil.dp(3);
            outRect.right = AppUtil.dp(6);
        }
        // 3dp top and bottom on each item gives 6dp between rows.
        outRect.top = AppUtil.dp(3);
        outRect.bottom = AppUtil.dp(3);
    }
}
