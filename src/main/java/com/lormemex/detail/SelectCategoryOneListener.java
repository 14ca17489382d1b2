package com.lormemex.detail;

import com.lormemex.zsq.duihua.ShareTemplateDialog;
import com.lormemex.zsq.net.goods.CopyTextConfig;

// 选择第二个分享模板
class SelectCategoryOneListener implements android.view.View.OnClickListener {
    final Shengcheng activity;

    SelectCategoryOneListener(Shengcheng shengcheng) {
        this.activity = shengcheng;
    }

    /**
     * Same flow as SelectCategoryZeroListener but for template 1: content is filled, then template
     * 1 is selected and stored, the share text is refreshed and the dialog is closed.
     */
    public void onClick(android.view.View view)
    {

        if (CopyTextConfig.getType1().length() == 0) {
            activity.shareTemplateDialog.setShareContent(activity.shareTitle, activity.shareOriginalPrice,
                    activity.shareFinalPrice, activity.shareCouponAmount, activity.shareSales, activity.shareLink, activity.shareToken,
                    activity.shareDescription);

            activity.shareTemplateDialog.adapter.selectedIndex = 1;
            ShareTemplateDialog.saveTemplateIndex(activity.shareTemplateDialog.adapter.selectedIndex);
            activity.shareTemplateDialog.callback.onTemplateChanged();
            activity.shareTemplateDialog.dialog.dismiss();
        } else {
        	activity.shareTemplateListDialog.setShareContent(activity.shareTitle,
                    activity.shareOriginalPrice, activity.shareFinalPrice, activity.shareCouponAmount, activity.shareSales,
                    activity.shareLink, activity.shareToken, activity.shareDescription);

        	activity.shareTemplateListDialog.adapter.selectedIndex = 1;
            activity.shareTemplateListDialog.selectTemplate(activity.shareTemplateListDialog.adapter.selectedIndex);
            activity.shareTemplateListDialog.callback.onTemplateChanged();
            activity.shareTemplateListDialog.dialog.dismiss();
        }

    }
}
