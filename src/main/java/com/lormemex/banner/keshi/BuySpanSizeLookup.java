package com.lormemex.banner.keshi;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span sizes for the six-span grid of the one-cent purchase list: the loading row and the header
 * rows take the full width, goods cards (type 0 and -97) take half.
 */
class BuySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ok一分购 owner;

    BuySpanSizeLookup(ok一分购 owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        int type = owner.adapter.getItemViewType(position);
        if (type == 0 || type == -97) {
            return 3;
        }
        return 6;
    }
}
