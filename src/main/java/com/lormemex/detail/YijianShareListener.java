/*
 * Click listener that copies the contentEdit text and opens a new ShareDialog to share it,
 * replacing any earlier dialog. It also shows the dialog's copy button labelled 复制 ("copy").
 */
package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.duihua.ShareDialog;

class YijianShareListener implements View.OnClickListener {
    private final Activityyijian activity;

    YijianShareListener(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtil.copyText(activity.contentEdit.getText().toString());
        // Any previous dialog is dismissed before the field is overwritten, so only one
        // ShareDialog is open at a time.
        if (activity.dialogHelper != null)
            activity.dialogHelper.dismiss();
        activity.dialogHelper = new ShareDialog(activity);
        try {
            // The targets are a newline-separated list of activity class names. If shareText
            // throws, the copy button is left unchanged and the error is printed.
            activity.dialogHelper.shareText(activity.contentEdit.getText().toString(), "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity");
            activity.dialogHelper.copyButton.setText("复制");
            activity.dialogHelper.copyButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
