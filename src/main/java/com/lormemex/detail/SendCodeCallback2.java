package com.lormemex.detail;

import android.widget.Toast;

/**
 * Answers the SmsCodeRequest started by SendCodeClickListener3. An error is shown as a long toast,
 * and a sent code restarts Zhuxiao's countdown from 60.
 */
class SendCodeCallback2 implements com.lormemex.zsq.net.goods.SmsCodeRequest.SmsCodeCallback {
    final SendCodeClickListener3 sendCodeListener;

    SendCodeCallback2(SendCodeClickListener3 sendCodeListener) {
        this.sendCodeListener = sendCodeListener;
    }

    @Override
    public void onError(String error) {
        Toast.makeText(sendCodeListener.cancelActivity.getApplication(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSmsSent(String token, String message, String uuid) {
        com.common.util.AppUtil.toast(message);
        sendCodeListener.cancelActivity.countdown = 60;
        // Pending 99 messages are removed first, so a repeated send cannot run two countdown
        // chains that tick twice per second.
        sendCodeListener.cancelActivity.countdownHandler.removeMessages(99);
        sendCodeListener.cancelActivity.countdownHandler.sendEmptyMessage(99);
    }
}
