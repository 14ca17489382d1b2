package com.lormemex.detail;

import android.app.Activity;
import android.os.Message;

import com.common.util.AppUtil;
import com.lormemex.banner.keshi.ActivityHandler;

/**
 * Message 0 of the invite screen (Dengluyaoqing2): it reads the
 * clipboard for an invite code while the screen is in front: no reading yet asks again a second
 * later; a reading (or, empty, the app's own clipboard text) is handled once.
 */
class TimeoutHandler extends ActivityHandler {
    final Dengluyaoqing2 inviteOwner;

    TimeoutHandler(Dengluyaoqing2 owner, Activity activity) {
        super(activity);
        this.inviteOwner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (activity == null) {
            return;
        }
        if (!inviteOwner.jianshu || inviteOwner.handled) {
            return;
        }
        String text = inviteOwner.getClipboardText();
        if (text == null) {
            if (inviteOwner.shebeishibai != null) {
                inviteOwner.shebeishibai.sendEmptyMessageDelayed(0, 1000L);
            }
            return;
        }
        inviteOwner.handled = true;
        if (text.length() == 0) {
            text = AppUtil.getClipboardText();
        }
        inviteOwner.handleInviteText(text == null ? "" : text.trim());
    }
}
