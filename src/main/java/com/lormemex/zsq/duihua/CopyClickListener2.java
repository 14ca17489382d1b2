/*
 * Copies the dialog's text, or hands it to a link handler, and then closes the share dialog. It
 * uses the state held by its ShareDialog3.
 */
package com.lormemex.zsq.duihua;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.nav.UrlRouter;

class CopyClickListener2 implements View.OnClickListener {
    private final ShareDialog3 owner;

    CopyClickListener2(ShareDialog3 ownerInstance) {
        this.owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        // UrlRouter.openInBrowser returning false means the text was not opened. Only then is it
        // copied, with a toast.
        if(!UrlRouter.openInBrowser(owner.context, owner.copiedText)){
            AppUtil.showToast("已复制");
            AppUtil.copyToClipboard(owner.copiedText);
        }

        owner.shareDialog.dismiss();
    }
}
