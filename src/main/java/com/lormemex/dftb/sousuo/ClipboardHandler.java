/*
 * Handles message 0 for OkAppCompatActivity: it reads the clipboard and passes the text to
 * application.checkClipboard. While the text can't be read yet, it retries every second. A
 * successful read clears pendingClipboardCheck, so the check runs once per resume.
 */
package com.lormemex.dftb.sousuo;

import android.app.Activity;
import android.os.Message;

import com.lormemex.detail.MainActivity;
import com.lormemex.detail.application;
import com.lormemex.banner.keshi.ActivityHandler;

class ClipboardHandler extends ActivityHandler {
    final OkAppCompatActivity owner;

    ClipboardHandler(OkAppCompatActivity owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (activity != null) {
            // Unless both the pending flag and clipboardCheckEnabled are set, the message is
            // dropped and no retry is scheduled.
            if (!(owner.pendingClipboardCheck && owner.clipboardCheckEnabled)) {
                return;
            }
            String clipboardText = owner.readClipboardText();
            if (clipboardText != null) {
                owner.pendingClipboardCheck = false;
                // Which check modes let the check through depends on launchInNewPage. Example: in
                // mode 1 the check runs only when launchInNewPage is true.
                if (owner.launchInNewPage) {
                    if (MainActivity.getCheckMode() != 2) {
                        application.checkClipboard(owner, clipboardText);
                    }
                } else if (MainActivity.getCheckMode() == 0) {
                    application.checkClipboard(owner, clipboardText);
                }
            } else {
                // A null read means the clipboard can't be read yet; the message is sent again
                // after 1000 ms until a read succeeds or onPause removes it.
                owner.messageHandler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    }
}
