package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the outer list (ParentRecyclerView). The outer list scrolls vertically only
 * while its current child list is at the child's top: once the child list has been scrolled down,
 * vertical moves belong to the child until it is back at its top.
 */
class ParentLayoutManager extends LinearLayoutManager {
    final ParentRecyclerView parent;

    ParentLayoutManager(ParentRecyclerView parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public boolean canScrollVertically() {
        ChildRecyclerView child = null;
        try {
            child = parent.getCurrentChildRecyclerView2();
        } catch (RuntimeException e) {
            // no child page yet (the adapter has not built its pager)
        }
        return child == null || Boolean.TRUE.equals(child.isAtTop());
    }
}
