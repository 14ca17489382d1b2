package com.lormemex.banner.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.common.util.AppUtil;

/**
 * Spacing of the home feed page: full-width rows get none; grid cells get 6dp on the outer edge
 * and 3dp on the inner one, so neighbours sit 6dp apart.
 */
class HomeItemDecoration extends RecyclerView.ItemDecoration {
    final ok主页 owner;

    HomeItemDecoration(ok主页 owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        if (spanSize == owner.gridLayoutManager.getSpanCount()) {
            return;
        }
        if (params.getSpanIndex() == 0) {
            outRect.left = AppUtil.dp(6);
            outRect.right = AppUtil.dp(3);
        } else {
            outRect.left = AppUtil.dp(3);
            outRect.right = AppUtil.dp(6);
        }
        outRect.top = AppUtil.dp(3);
        outRect.bottom = AppUtil.dp(3);
    }
}
