package com.lormemex.detail;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

/**
 * Spacing of the Taobao detail page's list: full-width rows get none; the two-column goods get a
 * 6dp outer and 3dp inner margin, 3dp above and below.
 */
class DetailItemDecoration extends RecyclerView.ItemDecoration {
    final okxiangqing owner;

    DetailItemDecoration(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() == owner.gridLayoutManager.getSpanCount()) {
            return;
        }
        if (params.getSpanIndex() == 0) {
            outRect.left = AppUtil.dpToPx(6);
            outRect.right = AppUtil.dpToPx(3);
        } else {
            outRect.left = AppUtil.dpToPx(3);
            outRect.right = AppUtil.dpToPx(6);
        }
        outRect.top = AppUtil.dpToPx(3);
        outRect.bottom = AppUtil.dpToPx(3);
    }
}
