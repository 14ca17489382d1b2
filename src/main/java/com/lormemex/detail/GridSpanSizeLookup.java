/*
 * Maps each row's adapter view type in the okxiangqingjd detail grid to the number of spans it
 * fills.
 */
package com.lormemex.detail;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final okxiangqingjd owner;

    GridSpanSizeLookup(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // View type -97 takes 2 spans, the listed negative types take 6, and every other type
        // takes 3. On a 6-span grid that fits three, one or two items per row.
        switch (owner.detailRecycler.getAdapter().getItemViewType(position)) {
            case -97:
                return 2;
            case -121:
            case -16:
            case -15:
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
