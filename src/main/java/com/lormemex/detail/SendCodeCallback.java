/*
 * Handles the reply to the SMS code request started by SendCodeClickListener2: an error is shown
 * as a toast, and a sent code shows the server message and restarts Wode's countdown from 60.
 */
package com.lormemex.detail;

import android.widget.Toast;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.SmsCodeRequest;

class SendCodeCallback implements SmsCodeRequest.SmsCodeCallback {
    final SendCodeClickListener2 listener;

SendCodeCallback(SendCodeClickListener2 sendCodeClickListener2) {
    this.listener = sendCodeClickListener2;
}
		@Override
		public void onError(String err) {
			Toast.makeText(listener.activity.getApplication(), err, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onSmsSent(String phone, String message, String result) {
			AppUtil.showMessage(message);
			listener.activity.countdown = 60;
			// Queued 99 messages are cleared before one is sent, so only one countdown tick is
			// pending at a time.
			listener.activity.countdownHandler.removeMessages(99);
			listener.activity.countdownHandler.sendEmptyMessage(99);
		}
	}
