/*
 * Gives each item a 10dp left gap and adds a matching right gap only to the last item, taking the
 * position from the view's tag.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final TabGoodsPage owner;

    SpacingItemDecoration(TabGoodsPage page) {
        this.owner = page;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = 0;

        // A missing or non-Integer tag leaves position at 0, so such views get only the left gap
        // unless items holds exactly one entry.
        try {
            if (view.getTag() != null) {
                position = (Integer)view.getTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The last item gets a margin on both sides
        if (position == this.owner.adapter.items.size() - 1) {
            outRect.right = com.common.util.AppUtil.dp(10);
            outRect.left = com.common.util.AppUtil.dp(10);
        } else {
            outRect.right = com.common.util.AppUtil.dp(0);
            outRect.left = com.common.util.AppUtil.dp(10);
        }

    }
}
