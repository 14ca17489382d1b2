/*
 * Span lookup for the course list: items of view type 0 take 3 spans, every other type takes 6.
 */
package com.lormemex.banner.keshi;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LessonProductView coursePage;

    HeaderSpanSizeLookup(LessonProductView coursePage) {
        this.coursePage = coursePage;
    }

    @Override
    public int getSpanSize(int position) {
        int type = coursePage.list.getAdapter().getItemViewType(position);
        // 6 is the default for every type but 0; in a 6-span grid that makes them full width,
        // while type-0 items sit two to a row.
        int spanSize = 6;
        switch (type) {
            case 0: {
                spanSize = 3;
                break;
            }
            default:
                break;
        }
        return spanSize;
    }
}
