package com.lormemex.zsq.duihua;

import android.content.DialogInterface;

/**
 * When the share sheet closes (shared, cancelled or backed out), the screen that opened it hears
 * onCancel: a screen opened only to share (mode 1) closes itself then.
 */
class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    final SharePanel panel;

    ShareDialogDismissListener(SharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (panel.shareCallback != null) {
            panel.shareCallback.onCancel();
        }
    }
}
