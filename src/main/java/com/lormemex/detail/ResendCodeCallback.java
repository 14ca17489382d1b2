/*
 * Handles the reply to the SMS code request started by ResendCodeClickListener: an error is shown
 * as a toast, and a sent code shows the server message and restarts Wodetixian's countdown.
 */
package com.lormemex.detail;

import android.widget.Toast;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.SmsCodeRequest;

	 class ResendCodeCallback implements SmsCodeRequest.SmsCodeCallback {
	    final ResendCodeClickListener listener;

	ResendCodeCallback(ResendCodeClickListener resendCodeClickListener) {
	    this.listener = resendCodeClickListener;
	}

		@Override
		public void onError(String err) {
			Toast.makeText(listener.activity.getApplication(), err, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onSmsSent(String phone, String message, String result) {
			AppUtil.showMessage(message);
			listener.activity.cishu = 60;
			// Queued 99 messages are cleared before one is sent, so only one tick is pending and
			// the countdown does not run twice as fast.
			listener.activity.handler.removeMessages(99);
			listener.activity.handler.sendEmptyMessage(99);
		}
	}
