/*
 * UI-thread task that shows a fresh ShareDialog for the link held in the inherited name. The
 * dialog is limited to a fixed list of share targets and shows a copy button.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.duihua.ShareDialog;

class ShareLinkRunnable extends Liulanqi.BytesTask {
    final BrowserMessageHandler owner;

    ShareLinkRunnable(BrowserMessageHandler handler, Liulanqi activity, byte[] data, String content) {
        activity.super(data, content);
        this.owner = handler;
    }

    @Override
    public void run() {
        // Dismisses any dialog still open before the field is replaced, so the old one is not left
        // on screen.
        if (owner.owner.shareDialog != null) {
            owner.owner.shareDialog.dismiss();
        }
        owner.owner.shareDialog = new ShareDialog(owner.owner);
        try {
            // Targets go in as one newline-separated string of activity class names. Any exception
            // is printed, and the dialog stays as created.
            owner.owner.shareDialog.showShareTargets(name,
                    "com.tencent.mm.ui.tools.ShareImgUI\ncom.tencent.mm.ui.tools.ShareToTimeLineUI\ncom.tencent.mobileqq.activity.JumpActivity\ncom.qzonex.module.operation.ui.QZonePublishMoodActivity");
            owner.owner.shareDialog.copyButton.setText("复制");
            owner.owner.shareDialog.copyButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
