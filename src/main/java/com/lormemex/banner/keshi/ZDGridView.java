package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;

import com.lormemex.zsqdlb.keshi.ZGridView;

/**
 * The share screen's picture grid. With expanded set it is a full-height ZGridView inside the
 * scrolling page; without it, it measures and scrolls like a plain GridView.
 */
public class ZDGridView extends ZGridView {
    public boolean expanded;

    public ZDGridView(Context context) {
        super(context);
    }

    public ZDGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZDGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isExpanded() {
        return expanded;
    }
}
