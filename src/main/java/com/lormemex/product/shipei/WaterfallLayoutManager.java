package com.lormemex.product.shipei;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * The photo album's staggered grid (spanCount columns of different heights). Items keep their
 * columns while scrolling back, so pictures do not jump between columns.
 */
public class WaterfallLayoutManager extends StaggeredGridLayoutManager {

    public WaterfallLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        setGapStrategy(GAP_HANDLING_NONE);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
