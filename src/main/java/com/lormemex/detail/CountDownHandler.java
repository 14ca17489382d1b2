package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

/**
 * Resend countdown of Denglushouji: each message 99 lowers countDown by one and shows it on the
 * next button; at zero the button reads "下一步" again and is restyled by smsHandler.
 */
class CountDownHandler extends Handler {
    final Denglushouji activity;
    CountDownHandler(Denglushouji a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 99) return;
        activity.countDown--;
        if (activity.countDown > 0) {
            activity.nextButton.setText(activity.countDown + "秒后重新发送");
            sendEmptyMessageDelayed(99, 1000);
        } else {
            activity.countDown = 60;
            activity.nextButton.setText("下一步");
        }
        activity.smsHandler.removeMessages(99);
        activity.smsHandler.sendEmptyMessage(99);
    }
}
