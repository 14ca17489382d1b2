/*
 * Runs the once-a-second countdown on Wodetixian's code button, with cishu as the shared counter
 * and fasong as the send-allowed flag.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

/** 获取验证码按钮的倒计时。 */
class CountdownHandler2 extends Handler {
    final Wodetixian activity;

CountdownHandler2(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// The counter drops before it is shown, so a start of 60 shows 59秒 on the first tick, and
		// 0 re-enables sending.
		activity.cishu--;
		if (activity.cishu > 0) {
			activity.handler.sendEmptyMessageDelayed(99, 1000);
			activity.fasong = false;
			activity.sendCodeView.setText(activity.cishu + "秒");
		} else {
			activity.fasong = true;
			activity.sendCodeView.setText("获取验证码");
		}
	}
}
