/*
 * Adds spacing around grid items that share a row. Full-width items, whose span size equals the
 * host grid's span count, get no offsets.
 */
package com.lormemex.zsq.Jingdong;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    final ok京东类别 host;

    GridSpacingDecoration(ok京东类别 host) {
        this.host = host;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int temp = params.getSpanSize();
        int index = params.getSpanIndex();

        // In a two-column grid, the left item (span index 0) gets 6dp on the left and 3dp on the
        // right, and the right item gets 3dp on the left and 6dp on the right. This makes the
        // middle gap 6dp, matching the outer edges. Any nonzero span index is treated as the right
        // side.
        if (temp != this.host.gridLayoutManager.getSpanCount()) {
            if (index == 0) {
                outRect.right = AppUtil.dpToPx(3);
                outRect.left = AppUtil.dpToPx(6);
            } else {
                outRect.left = AppUtil.dpToPx(3);
                outRect.right = AppUtil.dpToPx(6);
            }
            outRect.top = AppUtil.dpToPx(3);
            outRect.bottom = AppUtil.dpToPx(3);
        }
    }
}
