package com.lormemex.detail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

/**
 * Resend countdown of Dengluduanxiindenglu: message 99 ticks once a second on the resend link,
 * which can be clicked again only when the count reaches zero.
 */
class CodeCountDownHandler extends Handler {
    final Dengluduanxiindenglu activity;
    CodeCountDownHandler(Dengluduanxiindenglu a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 99 || activity.resendButton == null) return;
        activity.countDown--;
        if (activity.countDown > 0) {
            activity.resendButton.setEnabled(false);
            activity.resendButton.setTextColor(Color.GRAY);
            activity.resendButton.setText(activity.countDown + "秒后重新发送");
            sendEmptyMessageDelayed(99, 1000);
        } else {
            activity.resendButton.setEnabled(true);
            activity.resendButton.setTextColor(Color.parseColor("#ef3d3d"));
            activity.resendButton.setText("重新发送");
        }
    }
}
