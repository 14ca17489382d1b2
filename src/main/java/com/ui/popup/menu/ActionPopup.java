package com.ui.popup.menu;

import android.content.Context;

import com.popup.menu.view.ListPopup;

/** The settings screen's drop-down menu; a tap reports the popup's type and the item's index. */
public class ActionPopup extends ListPopup {

    public interface PopupItemListener {
        void onPopupItemClick(int popupType, int index);
    }

    private final PopupItemListener itemListener;

    public ActionPopup(Context context, int popupType, PopupItemListener listener) {
        super(context, popupType, null);
        this.itemListener = listener;
    }

    @Override
    protected void onItemSelected(int index) {
        if (itemListener != null) itemListener.onPopupItemClick(what, index);
    }
}
