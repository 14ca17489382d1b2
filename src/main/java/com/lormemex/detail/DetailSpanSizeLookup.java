package com.lormemex.detail;

import android.support.v7.widget.GridLayoutManager;

/**
 * Gives each position in okxiangqing's grid a span size by asking the RecyclerView's current
 * adapter for that position's view type. The nine listed negative types get 6 and every other type
 * gets 3, so two items of other types share one row. SpanItemDecoration then pads only the items
 * that are not full width.
 */
class DetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final okxiangqing detailActivity;

    DetailSpanSizeLookup(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public int getSpanSize(int position) {
        // These view types fill the whole row; all others take half of it
        switch (detailActivity.recyclerView.getAdapter().getItemViewType(position)) {
            case -121:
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
