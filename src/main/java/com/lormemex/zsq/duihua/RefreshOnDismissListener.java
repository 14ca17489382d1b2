package com.lormemex.zsq.duihua;

import android.content.DialogInterface;

/**
 * Tells the caller (onCancel) each time the share dialog closes, whatever closed it.
 */
class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
    final SharePanel panel;

    RefreshOnDismissListener(SharePanel sharePanel) {
        this.panel = sharePanel;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        this.panel.shareCallback.onCancel();
    }
}
