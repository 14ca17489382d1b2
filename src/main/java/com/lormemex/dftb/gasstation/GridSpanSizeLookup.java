/*
 * Span-size lookup for the order grid: the switch has only a default branch, so every view type
 * gets a span size of 6.
 */
package com.lormemex.dftb.gasstation;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final OilOrderListView owner;

    GridSpanSizeLookup(OilOrderListView owner) {
        this.owner=owner;
    }

    @Override
    public int getSpanSize(int position) {
        // The view type is read but does not change the result.
        int type = owner.recyclerView.getAdapter().getItemViewType(position);
        switch (type) {
            default:
                return 6;
        }
    }
}
