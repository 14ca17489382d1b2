package com.lormemex.zsq.duihua;

import android.content.DialogInterface;

/**
 * Refreshes the caller's list each time the share dialog closes, whatever closed it.
 */
class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
    final SharePanel panel;

    RefreshOnDismissListener(SharePanel sharePanel) {
        this.panel = sharePanel;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        this.panel.shareCallback.refreshList();
    }
}
