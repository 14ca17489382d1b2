package com.lormemex.banner.keshi;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span sizes for the six-span grid of the ask list: goods take half a row, the rows after them
 * (load-more footer) the full width.
 */
class OverlaySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final OverlayProductView owner;

    OverlaySpanSizeLookup(OverlayProductView owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return position < owner.adapter.items.size() ? 3 : 6;
    }
}
