package com.base.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.popup.menu.view.ListPopup;

/**
 * The "复制" bubble over a text selection: show(anchor, start, end) puts it above the text, and a
 * tap hands the selection's start and end back to the listener.
 */
public class SelectionPopup extends ListPopup {

    public interface OnSelectListener {
        void onSelected(int start, int end);
    }

    private final OnSelectListener selectListener;
    private int start;
    private int end;

    public SelectionPopup(Context context, OnSelectListener listener) {
        super(context, 0, null);
        this.selectListener = listener;
        addItem("", "复制", "");
    }

    public void show(View anchor, int start, int end) {
        this.start = start;
        this.end = end;
        show(anchor, 1, 0f, Color.parseColor("#333333"), Color.WHITE, 0, dp(64), dp(36), dp(36));
    }

    @Override
    protected void onItemSelected(int index) {
        if (selectListener != null) selectListener.onSelected(start, end);
    }
}
