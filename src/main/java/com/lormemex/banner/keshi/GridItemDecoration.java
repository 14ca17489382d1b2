/*
 * Sets the spacing of grid cells in the ok发现类别 list. Items that span every column get no offsets.
 * Narrower cells get 3 dp above and below, 6 dp on their outer side and 3 dp toward their
 * neighbour.
 */
package com.lormemex.banner.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

class GridItemDecoration extends RecyclerView.ItemDecoration
{
    final ok发现类别 owner;

    GridItemDecoration(ok发现类别 owner2)
    {
        owner = owner2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams)view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();
        // An item covering the full span count returns early, so outRect keeps the values it was
        // passed in with.
        if (spanSize == owner.gridLayoutManager.getSpanCount())
        {
            return;
        }
        // The first column pads 6 dp on the left and 3 dp on the right, and other columns mirror
        // that, so two cells side by side show 3 + 3 = 6 dp between them, matching the outer
        // edges.
        if (spanIndex == 0)
        {
            outRect.right = AppUtil.dpToPx(3);
            outRect.left = AppUtil.dpToPx(6);
        } else
        {
            outRect.left = AppUtil.dpToPx(3);
            outRect.right = AppUtil.dpToPx(6);
        }
        outRect.top = AppUtil.dpToPx(3);
        outRect.bottom = AppUtil.dpToPx(3);
    }
}
