/*
 * Grid item decoration that adds spacing only to items narrower than the full span count, with a
 * wider outer margin on the side of the first column.
 */
package com.lormemex.dftb.gasstation;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.util.DensityUtil;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final OilPriceView activity;


    SpacingItemDecoration(OilPriceView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the RecyclerView to use a GridLayoutManager.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();
        // Full-width items get no offsets here. Example in two columns: the left item gets 6dp on
        // its left and 3dp on its right, the right item 3dp and 6dp, so the middle gap is 3 + 3 =
        // 6dp, the same as the outer edges.
        if (spanSize != activity.layoutManager.getSpanCount()) {
            if (spanIndex == 0) {
                outRect.right = DensityUtil.dpToPx(3);
                outRect.left = DensityUtil.dpToPx(6);
            } else {
                outRect.left = DensityUtil.dpToPx(3);
                outRect.right = DensityUtil.dpToPx(6);
            }
            outRect.top = DensityUtil.dpToPx(3);
            outRect.bottom = DensityUtil.dpToPx(3);
        }
    }
}
