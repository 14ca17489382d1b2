package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

/** 获取验证码按钮的倒计时。 */
class CountdownHandler2 extends Handler {
    final Wodetixian activity;

CountdownHandler2(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}

	/**
	 * Each message is one tick.
	 */
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// Counting down from 60, the button shows 59秒 down to 1秒, then becomes usable again.
		activity.countdown--;
		if (activity.countdown > 0) {
			// Each tick queues the next one a second later.
			activity.handler.sendEmptyMessageDelayed(99, 1000);
			activity.canSend = false;
			activity.sendCodeView.setText(activity.countdown + "秒");
		} else {
			activity.canSend = true;
			activity.sendCodeView.setText("获取验证码");
		}
	}
}
