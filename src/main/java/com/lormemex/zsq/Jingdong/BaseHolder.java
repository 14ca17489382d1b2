/*
 * Common base for the list's view holders, so the adapter can bind any row with one JSON object
 * and its position.
 */
package com.lormemex.zsq.Jingdong;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;

public abstract class BaseHolder extends RecyclerView.ViewHolder {


    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind( final JSONObject item, int position);
}
