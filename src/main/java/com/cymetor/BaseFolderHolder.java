package com.cymetor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * A row of the folder breadcrumb: bind shows one breadcrumb ("name", "url") at its position.
 */
public abstract class BaseFolderHolder extends RecyclerView.ViewHolder {

    public BaseFolderHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Map<String, String> item, int position);
}
