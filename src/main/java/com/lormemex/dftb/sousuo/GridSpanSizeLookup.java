/*
 * Tells the grid how many columns each row takes, based on the adapter view type. Type 0 fills one
 * column and type -99 takes two, while type 4 and every other type fill the whole row.
 */
package com.lormemex.dftb.sousuo;

import android.support.v7.widget.GridLayoutManager;

import com.lormemex.product.shipei.SpanGridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ComprehensiveSearchView owner;
    private final SpanGridLayoutManager spanConfig;

    GridSpanSizeLookup(ComprehensiveSearchView owner, SpanGridLayoutManager spanConfig) {
        this.owner = owner;
        this.spanConfig = spanConfig;
    }

    @Override
    public int getSpanSize(int position) {
        int itemType = owner.rv.getAdapter().getItemViewType(position);
        if (itemType == 0) {
            return 1;
        }
        if (itemType == 4) {
            return spanConfig.getSpanCount();
        }
        // Example: with a span count of 4, a type -99 item covers half the row.
        if (itemType == -99) {
            return 2;
        }
        return spanConfig.getSpanCount();
    }
}
