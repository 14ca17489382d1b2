/*
 * Span sizes for Activityyijian's grid, chosen by the adapter's view type for each position.
 */
package com.lormemex.detail;

import android.support.v7.widget.GridLayoutManager;

class YijianSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final Activityyijian activity;

    YijianSpanSizeLookup(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // View types -1 to -4 and -11 to -14 take 6 span units. Every other type takes 3, so two
        // ordinary items fill the width of one of those.
        switch (activity.recyclerView.getAdapter().getItemViewType(position)) {
            case -14:
            case -13:
            case -12:
            case -11:
            case -4:
            case -3:
            case -2:
            case -1:
                return 6;
            default:
                return 3;
        }
    }
}
