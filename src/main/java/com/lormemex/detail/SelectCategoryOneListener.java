/*
 * Picks template index 1 in whichever share dialog CopyTextConfig selects, fires that dialog's
 * change callback and closes it.
 */
package com.lormemex.detail;

import com.lormemex.zsq.duihua.ShareTemplateDialog;
import com.lormemex.zsq.net.goods.CopyTextConfig;

// 选择第二个分享模板
class SelectCategoryOneListener implements android.view.View.OnClickListener {
    final Shengcheng activity;

    SelectCategoryOneListener(Shengcheng shengcheng) {
        this.activity = shengcheng;
    }

    public void onClick(android.view.View view)
    {

        // An empty getType1 result uses shareTemplateDialog and stores the choice through its
        // static saveTemplateIndex; any other value uses selectTemplateDialog and applies the
        // choice with selectTemplate.
        if (CopyTextConfig.getType1().length() == 0) {
            activity.shareTemplateDialog.setShareContent(activity.biaotishuju, activity.yuanjiashuju,
                    activity.quanhouyouhuiquan, activity.tuwen5, activity.yiqiang2, activity.fuzhilianjie, activity.taokouling,
                    activity.wenan);

            // The order is content, index, stored choice, change callback, dismiss, so the
            // callback runs once the new index is in place.
            activity.shareTemplateDialog.adapter.selectedIndex = 1;
            ShareTemplateDialog.saveTemplateIndex(activity.shareTemplateDialog.adapter.selectedIndex);
            activity.shareTemplateDialog.callback.onTemplateChanged();
            activity.shareTemplateDialog.dialog.dismiss();
        } else {
        	activity.selectTemplateDialog.setShareContent(activity.biaotishuju,
                    activity.yuanjiashuju, activity.quanhouyouhuiquan, activity.tuwen5, activity.yiqiang2,
                    activity.fuzhilianjie, activity.taokouling, activity.wenan);

        	activity.selectTemplateDialog.adapter.selectedIndex = 1;
            activity.selectTemplateDialog.selectTemplate(activity.selectTemplateDialog.adapter.selectedIndex);
            activity.selectTemplateDialog.callback.onTemplateChanged();
            activity.selectTemplateDialog.dialog.dismiss();
        }

    }
}
