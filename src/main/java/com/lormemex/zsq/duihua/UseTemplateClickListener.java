/*
 * On click, calls shareCallback.onConfirm first and only then dismisses shareDialog, so
 * confirmation runs while the dialog still shows.
 */
package com.lormemex.zsq.duihua;

import android.view.View;

class UseTemplateClickListener implements View.OnClickListener {
    final SharePanel panel;

    UseTemplateClickListener(SharePanel sharePanel) {
        this.panel = sharePanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.panel.shareCallback.onConfirm();
        this.panel.shareDialog.dismiss();
    }
}
