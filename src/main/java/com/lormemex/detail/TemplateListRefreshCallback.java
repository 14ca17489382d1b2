package com.lormemex.detail;

import com.lormemex.zsq.duihua.ShareTemplateDialog;
import com.lormemex.zsq.duihua.ShareTemplateListDialog;

/** A backend template was chosen: the copy is rebuilt from it. */
class TemplateListRefreshCallback implements ShareTemplateListDialog.ShareTemplateListCallback {
    final Shengcheng owner;

    TemplateListRefreshCallback(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected() {
        owner.radioButton1.setChecked(ShareTemplateDialog.getSavedTemplateIndex() == 0);
        owner.radioButton2.setChecked(ShareTemplateDialog.getSavedTemplateIndex() != 0);
        owner.refreshTemplateText();
    }
}
