package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.duihua.ShareTemplateDialog;
import com.lormemex.zsq.net.goods.AuthConfig;

/**
 * The second template button: the copy is built from template 1 (of the backend's templates when
 * it gave some, else of the stored ones). A template that does not exist leaves the choice as it
 * was.
 */
class SecondTemplateClickListener implements View.OnClickListener {
    final Shengcheng owner;

    SecondTemplateClickListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        useTemplate(owner, 1);
    }

    static void useTemplate(Shengcheng owner, int index) {
        if (AuthConfig.getType1().length() > 0) {
            if (index < owner.selectTemplateDialog.adapter.items.size()) {
                owner.selectTemplateDialog.adapter.selectedIndex = index;
                owner.selectTemplateDialog.selectTemplate(index);
            }
        } else if (index < owner.shareTemplateDialog.adapter.items.size()) {
            owner.shareTemplateDialog.adapter.selectedIndex = index;
            ShareTemplateDialog.saveTemplateIndex(index);
        }
        owner.refreshTemplateText();
    }
}
