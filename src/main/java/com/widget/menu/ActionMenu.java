package com.widget.menu;

import android.content.Context;

import com.popup.menu.view.ListPopup;

/** The history rows' long-press menu; a tap reports the row (the menu's code) and the item. */
public class ActionMenu extends ListPopup {

    public interface OnItemClickListener {
        void onItemClick(int what, int index);
    }

    private final OnItemClickListener itemListener;

    public ActionMenu(Context context, int what, OnItemClickListener listener) {
        super(context, what, null);
        this.itemListener = listener;
    }

    @Override
    protected void onItemSelected(int index) {
        if (itemListener != null) itemListener.onItemClick(what, index);
    }
}
