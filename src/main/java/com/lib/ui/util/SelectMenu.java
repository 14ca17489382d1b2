package com.lib.ui.util;

import android.content.Context;

import com.popup.menu.view.ListPopup;

/** A choice menu over a view; a tap reports the menu's code and the item's index. */
public class SelectMenu extends ListPopup {

    public interface OnItemClickListener {
        void onItemClick(int what, int index);
    }

    private final OnItemClickListener itemListener;

    public SelectMenu(Context context, int what, OnItemClickListener listener) {
        super(context, what, null);
        this.itemListener = listener;
    }

    @Override
    protected void onItemSelected(int index) {
        if (itemListener != null) itemListener.onItemClick(what, index);
    }
}
