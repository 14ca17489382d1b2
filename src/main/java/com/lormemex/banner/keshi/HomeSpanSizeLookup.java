package com.lormemex.banner.keshi;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span sizes for the six-span grid of the home feed page: the loading row and the header rows take
 * the full width, goods cards (type 0 and -97) take half.
 */
class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ok主页 owner;

    HomeSpanSizeLookup(ok主页 owner) {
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
