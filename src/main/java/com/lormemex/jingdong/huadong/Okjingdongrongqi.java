package com.lormemex.jingdong.huadong;

import android.content.Context;

/**
 * Page of a ParentRecyclerView's pager whose inner list is a ChildRecyclerView, so the parent can
 * hand scrolling and flings over to it (see ParentRecyclerView.getCurrentChildRecyclerView2).
 */
public abstract class Okjingdongrongqi extends Okjingdongrongqi2 {

    public Okjingdongrongqi(Context context) {
        super(context);
    }

    @Override
    public abstract ChildRecyclerView getCurrentChildRecyclerView();
}
