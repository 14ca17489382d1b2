/*
 * Gives every position a span of 6 whatever its view type, since the switch has only a default
 * case.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.support.v7.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final ProductRankPage owner;

    GridSpanLookup(ProductRankPage page) {
        this.owner = page;
    }

    @Override
    public int getSpanSize(int position) {
        switch(this.owner.recyclerView.getAdapter().getItemViewType(position)) {
            default:
                return 6;
        }
    }
}
