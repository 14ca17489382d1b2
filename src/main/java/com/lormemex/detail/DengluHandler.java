package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Main-thread handler of Denglu. Message 0 closes the loading dialog; a String in obj is shown as a
 * toast and kept in tempText.
 */
class DengluHandler extends Handler {
    final Denglu activity;
    DengluHandler(Denglu a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.isFinishing()) return;
        if (msg.what == 0 && activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (msg.obj instanceof String && ((String) msg.obj).length() > 0) {
            activity.tempText = (String) msg.obj;
            Toast.makeText(activity, activity.tempText, Toast.LENGTH_SHORT).show();
        }
    }
}
