/*
 * Sets horizontal gaps for ProductListAdapter's first horizontal list. Every item gets 10 dp on
 * its left, and the item whose tag equals the list size also gets 10 dp on its right. Positions
 * come from view tags, not from the RecyclerView.
 */
package com.lormemex.product.shipei;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.base.util.DensityUtil;

class HorizontalItemDecorationA extends RecyclerView.ItemDecoration {
    final ProductListAdapter.HorizontalListHolderA holder;

    HorizontalItemDecorationA(ProductListAdapter.HorizontalListHolderA holder) { this.holder = holder; }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An untagged view counts as position 0. A tag that is not an Integer throws on the cast,
        // is logged, and also leaves 0.
        int position = 0;
        try {
            if (view.getTag() != null) { position = (int) view.getTag(); }
        } catch ( Exception e) { e.printStackTrace() ; }
        // The item whose tag equals the item count also gets right spacing
        if (position != (holder.listAdapter.items.size())) {
            outRect.left  = DensityUtil.dp( 10);
        } else {
            // Example: with 6 items, views tagged 0 to 5 get only a left gap, while a view tagged
            // 6 gets both.
            outRect.right  = DensityUtil.dp( 10);
            outRect.left  = DensityUtil.dp( 10);
        }
    }
}
