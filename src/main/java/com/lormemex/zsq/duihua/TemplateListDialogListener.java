package com.lormemex.zsq.duihua;

import com.lormemex.banner.keshi.ServiceCallback;

/**
 * "使用" in the backend-template dialog: keeps the selected row (index, title and content) and
 * tells the screen.
 */
class TemplateListDialogListener implements ServiceCallback {
    final ShareTemplateListDialog owner;

    TemplateListDialogListener(ShareTemplateListDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(String text) {
        if (owner.adapter.items == null || owner.adapter.items.isEmpty()) {
            return;
        }
        int index = owner.adapter.selectedIndex;
        if (index < 0 || index >= owner.adapter.items.size()) {
            index = 0;
        }
        owner.selectTemplate(index);
        if (owner.callback != null) {
            owner.callback.onTemplateChanged();
        }
    }
}
