package com.lormemex.zsq.pinduoduo;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span sizes for the six-span grid of the Pinduoduo goods list: goods cards (type 0) take half
 * the width, every other row (header, banners, list goods, loading row) the whole width.
 */
class GoodsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GoodsListView owner;

    GoodsSpanSizeLookup(GoodsListView owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return owner.adapter.getItemViewType(position) == 0 ? 3 : 6;
    }
}
