/*
 * Any delivered message shows Chaquan's share menu if one exists, regardless of the message's what
 * or arguments.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

class ChaquanTickHandler extends Handler {
    final Chaquan activity;
    ChaquanTickHandler(Chaquan a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        if (activity.shareMenu != null) activity.shareMenu.show();
    }
}
