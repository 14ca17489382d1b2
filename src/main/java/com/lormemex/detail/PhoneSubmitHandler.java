package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

/**
 * Resend countdown of Denglushouji3: each message 99 lowers 剩余秒数 by one and keeps the next
 * button disabled with the seconds left; at zero it is enabled again and restyled by
 * countdownHandler.
 */
class PhoneSubmitHandler extends Handler {
    final Denglushouji3 activity;
    PhoneSubmitHandler(Denglushouji3 a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 99) return;
        activity.剩余秒数--;
        if (activity.剩余秒数 > 0) {
            activity.enabled = false;
            activity.yaoqing_quren.setText(activity.剩余秒数 + "秒后重新发送");
            sendEmptyMessageDelayed(99, 1000);
        } else {
            activity.剩余秒数 = 60;
            activity.enabled = true;
            activity.yaoqing_quren.setText("下一步");
        }
        activity.countdownHandler.removeMessages(99);
        activity.countdownHandler.sendEmptyMessage(99);
    }
}
