/*
 * Requests an SMS code for Wode's phoneInput only while canSend is true; SendCodeCallback handles
 * the reply and starts the countdown.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.net.goods.SmsCodeRequest;

/** 发送验证码的按钮点击。 */
class SendCodeClickListener2 implements View.OnClickListener {
    final Wode activity;

SendCodeClickListener2(Wode Wode) {
    this.activity = Wode;
}
	@Override
	public void onClick(View v) {
		if (activity.canSend) {
			new SmsCodeRequest(11,11,activity.phoneInput.getText().toString(),new SendCodeCallback(this));
		}
	}
}
