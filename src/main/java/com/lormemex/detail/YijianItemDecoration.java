package com.lormemex.detail;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

/**
 * Spacing of the link-conversion list: full-width rows (the header and the pictures) get none,
 * half-width cards a 6 dp outer and 3 dp inner gap, 3 dp above and below.
 */
class YijianItemDecoration extends RecyclerView.ItemDecoration {
    final Activityyijian owner;

    YijianItemDecoration(Activityyijian activity) {
        this.owner = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() == owner.layoutManager.getSpanCount()) {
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
