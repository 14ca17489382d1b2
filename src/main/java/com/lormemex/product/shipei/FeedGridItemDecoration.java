/*
 * Spaces the cells of the coupon feed grid with 5 dp on each cell's left and bottom.
 */
package com.lormemex.product.shipei;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.util.DensityUtil;

class FeedGridItemDecoration extends RecyclerView.ItemDecoration {
    final FeedAdapter.CouponFeedHolder holder;

    FeedGridItemDecoration(FeedAdapter.CouponFeedHolder holder) { this.holder = holder; }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Only left and bottom are set, so the leftmost cell also gets 5 dp from the grid edge
        // while the rightmost cell gets none on its right.
        outRect.left = DensityUtil.dp(5);
        outRect.bottom = DensityUtil.dp(5);
    }
}
