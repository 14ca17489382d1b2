/*
 * Spaces the grid cells of GoodsListView. Items taking every column get no offsets. Other cells
 * get 3 dp above and below, 6 dp on their outer side and 3 dp on the side facing the next cell.
 */
package com.lormemex.banner.keshi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

class SecondGridItemDecoration extends RecyclerView.ItemDecoration
{
    final GoodsListView owner;

    SecondGridItemDecoration(GoodsListView owner2)
    {
        owner = owner2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams)view.getLayoutParams();
        int spanSize = params.getSpanSize();
        int spanIndex = params.getSpanIndex();
        // A full-width item returns early and keeps whatever outRect held when it was passed in.
        if (spanSize == owner.layoutManager.getSpanCount())
        {
            return;
        }
        // Mirrored padding per column makes the gap between two adjacent cells 3 + 3 = 6 dp, the
        // same as the 6 dp at each outer edge.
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
