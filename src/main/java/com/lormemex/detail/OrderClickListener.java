/*
 * On click, opens the share template flow by giving the activity's current share fields to one of
 * two dialogs.
 */
package com.lormemex.detail;

import com.lormemex.zsq.net.goods.CopyTextConfig;

class OrderClickListener implements android.view.View.OnClickListener {
    final Shengcheng activity;

    OrderClickListener(Shengcheng shengcheng)
    {
        this.activity = shengcheng;
    }

    public void onClick(android.view.View view)
    {
        // Does nothing when jsonjie sets jingdong or pinduoduo to true; a missing flag counts as
        // false.
        if (!activity.jsonjie.optBoolean("jingdong", false) && !activity.jsonjie.optBoolean("pinduoduo", false)) {
            // An empty getType1 result selects shareTemplateDialog; any other value selects
            // selectTemplateDialog.
            if (CopyTextConfig.getType1().length() == 0)
               activity.shareTemplateDialog.setShareContent(activity.biaotishuju,activity.yuanjiashuju,activity.quanhouyouhuiquan,activity.tuwen5,activity.yiqiang2,activity.fuzhilianjie,activity.taokouling,activity.wenan);
            else
            	activity.selectTemplateDialog.setShareContent(activity.biaotishuju,activity.yuanjiashuju,activity.quanhouyouhuiquan,activity.tuwen5,activity.yiqiang2,activity.fuzhilianjie,activity.taokouling,activity.wenan);
        }
    }
}
