/*
 * Span-size lookup for the grid in OilPriceView that gives each position a width of 6 spans.
 */
package com.lormemex.dftb.gasstation;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final OilPriceView activity;


    FullSpanLookup(OilPriceView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
        int viewType = adapter.getItemViewType(position);
        // The adapter's view type is read, but the switch has only a default branch, so every type
        // gets 6.
        switch (viewType) {
            default:
                return 6;
        }
    }
}
