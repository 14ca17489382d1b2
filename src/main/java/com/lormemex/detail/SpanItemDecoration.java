package com.lormemex.detail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pads the items in okxiangqing's grid that do not span the full row. The outer edge gets 6 dp and
 * the inner edge 3 dp, so two half-width items sit 6 dp apart, while full-width items get no
 * offsets.
 */
class SpanItemDecoration extends RecyclerView.ItemDecoration {
    final okxiangqing detailActivity;

    SpanItemDecoration(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        android.support.v7.widget.GridLayoutManager.LayoutParams lp = (android.support.v7.widget.GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = lp.getSpanSize();
        int spanIndex = lp.getSpanIndex();
        // The comparison uses the manager's live span count, so any item narrower than a full row
        // is padded.
        if (spanSize != detailActivity.gridLayoutManager.getSpanCount()) {
            // spanIndex 0 is the first column, so it gets 6 dp on the left and 3 dp on the right;
            // the other column mirrors this.
            if (spanIndex == 0) {
                outRect.right = com.common.util.AppUtil.dp2px(3);
                outRect.left = com.common.util.AppUtil.dp2px(6);
            } else {
                outRect.left = com.common.util.AppUtil.dp2px(3);
                outRect.right = com.common.util.AppUtil.dp2px(6);
            }
            outRect.top = com.common.util.AppUtil.dp2px(3);
            outRect.bottom = com.common.util.AppUtil.dp2px(3);
        }
    }
}
