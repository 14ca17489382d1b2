/*
 * Requests an SMS code for the entered phone number only while fasong is true, which is not during
 * a running countdown; ResendCodeCallback handles the reply.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.net.goods.SmsCodeRequest;

/** 验证码的重发点按处理。 */
class ResendCodeClickListener implements View.OnClickListener {
    final Wodetixian activity;

ResendCodeClickListener(Wodetixian Wodetixian) {
    this.activity = Wodetixian;
}
	@Override
	public void onClick(View v) {
		if (activity.fasong) {
			new SmsCodeRequest(11,11,activity.shoujihaoma.getText().toString(),new ResendCodeCallback(this));
		}
	}
}
