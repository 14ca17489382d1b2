package com.lormemex.product.shipei;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The lists' grid: a GridLayoutManager whose rows take their widths from the span lookup each
 * screen sets (a full row returns getSpanCount(), a half row half of it...). The feeds replace
 * their data while a layout may be pending; such a layout pass is dropped instead of crashing
 * with an inconsistent-adapter error, and the next pass lays the new data out.
 */
public class SpanGridLayoutManager extends GridLayoutManager {

    public SpanGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
