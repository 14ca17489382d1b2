/*
 * Saves the stored-template dialog's selected row index with
 * ShareTemplateDialog.saveTemplateIndex, then tells the owner's callback; an empty or null list
 * does nothing.
 */
package com.lormemex.zsq.duihua;

import com.lormemex.banner.keshi.ServiceCallback;

/** "使用" in the stored-template dialog: keeps the selected row's index and tells the screen. */
class TemplateDialogListener implements ServiceCallback {
    final ShareTemplateDialog owner;

    TemplateDialogListener(ShareTemplateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(String text) {
        if (owner.adapter.items == null || owner.adapter.items.isEmpty()) {
            return;
        }
        int index = owner.adapter.selectedIndex;
        // An out-of-range selection falls back to the first row: -1, or 5 with three items, saves
        // 0.
        if (index < 0 || index >= owner.adapter.items.size()) {
            index = 0;
        }
        ShareTemplateDialog.saveTemplateIndex(index);
        if (owner.callback != null) {
            owner.callback.onTemplateChanged();
        }
    }
}
