package com.lormemex.detail;

import android.app.Activity;
import android.os.Message;

import com.common.util.AppUtil;
import com.lormemex.banner.keshi.ActivityHandler;
import com.lormemex.zsqdlb.util.StringUtils;

/**
 * Handles the install timeout by falling back to the clipboard.
 */
class AuthTimeoutHandler extends ActivityHandler {
    final Dengluyaoqing owner;
    AuthTimeoutHandler(Dengluyaoqing owner, Activity activity) { super(activity); this.owner = owner; }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Nothing happens once the clipboard has been handled. The flag is set before handling,
        // so a second message does nothing.
        if (activity == null || owner.handled) return;
        String clipboard = owner.getClipboardText();
        owner.handled = true;
        // An empty clipboard falls back to AppUtil.getFallbackText().
        if (StringUtils.length(clipboard) == 0) { clipboard = AppUtil.getFallbackText(); }
        owner.progressDialog.show();
        owner.handleInviteText(clipboard);
    }
}
