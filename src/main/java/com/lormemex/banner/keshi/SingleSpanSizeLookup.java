package com.lormemex.banner.keshi;

import android.support.v7.widget.GridLayoutManager;

class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final oku6a2au6ed1u5c0fu56feu6807 iconStrip;

    SingleSpanSizeLookup(oku6a2au6ed1u5c0fu56feu6807 iconStrip) {
        this.iconStrip = iconStrip;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
