/*
 * Span lookup that gives every item of the icon strip's grid exactly one span, whatever its
 * position.
 */
package com.lormemex.banner.keshi;

import android.support.v7.widget.GridLayoutManager;

class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final IconTabBar iconStrip;

    SingleSpanSizeLookup(IconTabBar iconStrip) {
        this.iconStrip = iconStrip;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
