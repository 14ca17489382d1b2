package com.lormemex.product.shipei;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

/**
 * Gaps of a picture post's photo grid: 5dp below every picture and 5dp right of every picture
 * but the last of its row, which is what the row heights of CouponFeedHolder allow for.
 */
class CouponItemDecoration extends RecyclerView.ItemDecoration {
    final FeedAdapter.CouponFeedHolder holder;

    CouponItemDecoration(FeedAdapter.CouponFeedHolder holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int columns = 1;
        if (parent.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager) {
            columns = ((android.support.v7.widget.GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        int gap = AppUtil.dp2px(5);
        outRect.right = columns > 1 && position % columns != columns - 1 ? gap : 0;
        outRect.bottom = gap;
    }
}
