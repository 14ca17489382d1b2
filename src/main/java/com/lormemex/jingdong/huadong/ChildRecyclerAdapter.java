/*
 * Base class for the outer list's adapter. ParentRecyclerView asks getHolder for the object that
 * supplies the current inner list.
 */
package com.lormemex.jingdong.huadong;

import android.support.v7.widget.RecyclerView;

/**
 * 外部的RecyclerView的Adapter必须继承{@link ChildRecyclerAdapter}
 */
public abstract class ChildRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract Okjingdongrongqi getHolder();

}
