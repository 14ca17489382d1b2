/*
 * Picks a span size from the adapter view type at each position of the owner's recyclerView. The
 * listed negative types take 6 spans and every other type takes 3, so at a span count of 6 those
 * types fill a row and the rest sit two per row.
 */
package com.lormemex.detail;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup2 extends GridLayoutManager.SpanSizeLookup {
    final okxiangqingpdd owner;
    GridSpanSizeLookup2(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public int getSpanSize(int position) {
        switch (owner.recyclerView.getAdapter().getItemViewType(position)) {
            case -1:
            case -2:
            case -3:
            case -4:
            case -11:
            case -12:
            case -13:
            case -14:
            case -121:
                return 6;
            default:
                return 3;
        }
    }
}
