package com.lormemex.detail;

import com.lormemex.zsq.duihua.ShareTemplateDialog;

/** A stored template was chosen: the copy is rebuilt from it. */
class TemplateRefreshCallback implements ShareTemplateDialog.ShareTemplateCallback {
    final Shengcheng owner;

    TemplateRefreshCallback(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected() {
        owner.radioButton1.setChecked(ShareTemplateDialog.getSavedTemplateIndex() == 0);
        owner.radioButton2.setChecked(ShareTemplateDialog.getSavedTemplateIndex() != 0);
        owner.refreshTemplateText();
    }
}
