/*
 * Shows the Chaquan activity's share menu on every message it receives, whatever the message
 * holds, and does nothing while shareMenu is null.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

class ChaquanRefreshHandler extends Handler {
    final Chaquan activity;
    ChaquanRefreshHandler(Chaquan a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        if (activity.shareMenu != null) activity.shareMenu.show();
    }
}
