/*
 * On click, shows a short confirmation toast through AppUtil and then dismisses the SharePanel's
 * shareDialog, in that order.
 */
package com.lormemex.zsq.duihua;

import android.view.View;

import com.common.util.AppUtil;

class CopyClickListener implements View.OnClickListener {
    final SharePanel panel;

    CopyClickListener(SharePanel sharePanel) {
        this.panel = sharePanel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppUtil.showToast("已复制");
        this.panel.shareDialog.dismiss();
    }
}
