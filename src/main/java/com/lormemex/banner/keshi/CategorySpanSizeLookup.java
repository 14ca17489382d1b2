package com.lormemex.banner.keshi;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span sizes for the six-span grid of the 9.9 category list: goods take half a row, the rows after
 * them (load-more footer) the full width.
 */
class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CategoryProductView owner;

    CategorySpanSizeLookup(CategoryProductView owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        return position < owner.adapter.items.size() ? 3 : 6;
    }
}
