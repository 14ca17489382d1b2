/*
 * Sets spacing in the okxiangqingjd detail grid based on each view's span size. Full-width rows of
 * view type -15 or -16 get a 5dp top gap. Three-span cells get a 2dp left inset and 3dp above and
 * below.
 */
package com.lormemex.detail;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

class GridItemDecoration extends RecyclerView.ItemDecoration {
    final okxiangqingjd owner;

    GridItemDecoration(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();
        int position = 0;
        // The adapter position comes from the view's tag. A missing or non-Integer tag leaves
        // position 0, so row 0's view type decides.
        if (view.getTag() != null) {
            try {
                position = (Integer) view.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A row is full width when its span size equals the layout manager's total span count.
        if (spanSize == owner.gridLayoutManager.getSpanCount()) {
            if (owner.detailAdapter.getItemViewType(position) == -15) {
                outRect.top = AppUtil.dip2px(5);
            } else {
                if (owner.detailAdapter.getItemViewType(position) == -16) {
                    outRect.top = AppUtil.dip2px(5);
                }
            }
        } else {
            // Both branches set 2dp left and 0 right, so the column index does not change the
            // result. Other partial sizes, such as 2, get no offsets.
            if (spanSize == 3) {
                if (spanIndex == 0) {
                    outRect.right = AppUtil.dip2px(0);
                    outRect.left = AppUtil.dip2px(2);
                } else {
                    outRect.left = AppUtil.dip2px(2);
                    outRect.right = AppUtil.dip2px(0);
                }
                outRect.top = AppUtil.dip2px(3);
                outRect.bottom = AppUtil.dip2px(3);
            }
        }
    }
}
