package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 0 of Dengluyaoqing arrives 5 seconds after the install SDK was asked for an invite code.
 * Removed when the SDK answers; if it still comes, the SDK gave nothing, so the loading dialog
 * closes and the manual entry panel shows.
 */
class InstallTimeoutHandler extends Handler {
    final Dengluyaoqing activity;
    InstallTimeoutHandler(Dengluyaoqing a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 0 || activity.isFinishing()) return;
        activity.progressDialog.dismiss();
        activity.dbj.setVisibility(View.VISIBLE);
    }
}
