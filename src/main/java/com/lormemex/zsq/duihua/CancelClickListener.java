/*
 * Dismisses the SharePanel's shareDialog when the bound view is clicked and does nothing else
 * directly.
 */
package com.lormemex.zsq.duihua;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SharePanel panel;

    CancelClickListener(SharePanel sharePanel) {
        this.panel = sharePanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.panel.shareDialog.dismiss();
    }
}
