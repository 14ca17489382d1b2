/*
 * Adds spacing around grid items that do not span the whole row, reading the span count from the
 * owner's layoutManager. An item in the first span gets 6dp on the left and 3dp on the right, and
 * any other span index gets the mirror. Every such item gets 3dp above and below. Full-row items
 * keep zero offsets. Because GridSpanSizeLookup returns 6 for every position, items only get
 * spacing when the span count differs from 6.
 */
package com.lormemex.dftb.gasstation;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final OilOrderListView owner;

    GridSpacingDecoration(OilOrderListView owner) {
        this.owner=owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Casting to GridLayoutManager.LayoutParams requires that the RecyclerView uses a
        // GridLayoutManager.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = lp.getSpanSize();
        int spanIndex = lp.getSpanIndex();

        // 只给不占满整行的条目加间距
        if (spanSize != owner.layoutManager.getSpanCount()) {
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
