/*
 * Picks template index 0 in whichever share dialog CopyTextConfig selects, fires that dialog's
 * change callback and closes it.
 */
package com.lormemex.detail;

import com.lormemex.zsq.duihua.ShareTemplateDialog;
import com.lormemex.zsq.net.goods.CopyTextConfig;

// 选择第一个分享模板
class SelectCategoryZeroListener implements android.view.View.OnClickListener {
	final Shengcheng activity;

	SelectCategoryZeroListener(Shengcheng shengcheng) {
		this.activity = shengcheng;
	}

	public void onClick(android.view.View view) {

		// Empty getType1 means shareTemplateDialog, which stores the index with its static
		// saveTemplateIndex; any other value means selectTemplateDialog and its selectTemplate.
		if (CopyTextConfig.getType1().length() == 0) {
			activity.shareTemplateDialog.setShareContent(activity.biaotishuju, activity.yuanjiashuju,
					activity.quanhouyouhuiquan, activity.tuwen5, activity.yiqiang2, activity.fuzhilianjie, activity.taokouling,
					activity.wenan);

			activity.shareTemplateDialog.adapter.selectedIndex = 0;
			ShareTemplateDialog.saveTemplateIndex(activity.shareTemplateDialog.adapter.selectedIndex);
			// Fires only after index 0 is set and applied, and before the dialog is dismissed.
			activity.shareTemplateDialog.callback.onTemplateChanged();
			activity.shareTemplateDialog.dialog.dismiss();
		} else {
			activity.selectTemplateDialog.setShareContent(activity.biaotishuju,
					activity.yuanjiashuju, activity.quanhouyouhuiquan, activity.tuwen5, activity.yiqiang2,
					activity.fuzhilianjie, activity.taokouling, activity.wenan);

			activity.selectTemplateDialog.adapter.selectedIndex = 0;
            activity.selectTemplateDialog.selectTemplate(activity.selectTemplateDialog.adapter.selectedIndex);
			activity.selectTemplateDialog.callback.onTemplateChanged();
			activity.selectTemplateDialog.dialog.dismiss();
		}
	}
}
