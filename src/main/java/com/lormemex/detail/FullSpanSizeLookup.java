/*
 * Span size lookup for Chaquan's grid that returns one span for every position, so each item
 * occupies a single span.
 */
package com.lormemex.detail;

import android.support.v7.widget.GridLayoutManager;

class FullSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final Chaquan activity;
    FullSpanSizeLookup(Chaquan a) { activity = a; }

    @Override
    public int getSpanSize(int pos) {
        activity.recyclerView.getAdapter().getItemViewType(pos);
        return 1;
    }
}
