package com.lormemex.zsq.pinduoduo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;

/**
 * A row of ProductListAdapter: every row type binds one JSON object (the loading row an empty
 * one) with its position.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(JSONObject data, int position);
}
