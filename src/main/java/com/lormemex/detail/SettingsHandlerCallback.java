package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Main-thread end of settings' background work: message 19 (SettingsTask has cleared the data)
 * closes the loading dialog and restarts the app.
 */
class SettingsHandlerCallback implements Handler.Callback {
    final MainActivity activity;
    SettingsHandlerCallback(MainActivity a) { activity = a; }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 19) {
            return false;
        }
        activity.optionPopup.dismiss();
        Toast.makeText(activity, "初始化完成，正在重启", Toast.LENGTH_SHORT).show();
        activity.restartApp();
        return true;
    }
}
