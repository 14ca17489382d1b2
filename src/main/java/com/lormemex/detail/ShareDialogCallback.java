/*
 * Forwards the share dialog's share action to the okxiangqingjd page's onShareClicked.
 */
package com.lormemex.detail;

import com.lormemex.zsq.duihua.ShareDialog;

class ShareDialogCallback implements ShareDialog.Listener {
    final okxiangqingjd owner;

    ShareDialogCallback(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onShare() {
        owner.onShareClicked();
    }
}
