package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.net.goods.AuthConfig;

/**
 * The template title: opens the template picker (the backend's templates when it gave some, else
 * the stored ones) with this goods' share fields. Copy that comes with the goods (a single fixed
 * option) has no templates to pick.
 */
class TemplateTitleClickListener implements View.OnClickListener {
    final Shengcheng owner;

    TemplateTitleClickListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.radioButton3.getVisibility() == View.VISIBLE) {
            return;
        }
        if (AuthConfig.getType1().length() > 0) {
            owner.selectTemplateDialog.setShareContent(owner.biaotishuju, owner.yuanjiashuju, owner.quanhouyouhuiquan,
                    owner.fuzhilianjie, owner.wenan, owner.taokouling, owner.yiqiang2, owner.tuwen5);
        } else {
            owner.shareTemplateDialog.setShareContent(owner.biaotishuju, owner.yuanjiashuju, owner.quanhouyouhuiquan,
                    owner.fuzhilianjie, owner.wenan, owner.taokouling, owner.yiqiang2, owner.tuwen5);
        }
    }
}
