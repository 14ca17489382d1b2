package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

/**
 * Resend countdown of the Alipay bind page: message 0 ticks once a second; while it runs no new
 * code can be requested (fasong is false).
 */
class TixianHandler extends Handler {
    final Wodetixian activity;
    TixianHandler(Wodetixian a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 0 || activity.sendCodeView == null) return;
        activity.cishu--;
        if (activity.cishu > 0) {
            activity.fasong = false;
            activity.sendCodeView.setText(activity.cishu + "秒后重发");
            sendEmptyMessageDelayed(0, 1000);
        } else {
            activity.cishu = 60;
            activity.fasong = true;
            activity.sendCodeView.setText("获取验证码");
        }
    }
}
