package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the one-second countdown on Zhuxiao's code button through message 99, which
 * SendCodeCallback2 starts after setting countdown to 60.
 */
class CountdownHandler3 extends Handler {
    final Zhuxiao cancelActivity;

    CountdownHandler3(Zhuxiao cancelActivity) {
        this.cancelActivity = cancelActivity;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        // Each message lowers countdown by one. Starting from 60, the button reads 59秒 down to 1秒;
        // at 0, codeSendable is restored and the button text is reset.
        cancelActivity.countdown--;
        if (cancelActivity.countdown > 0) {
            // Posting 99 again after 1000 ms keeps the loop running until countdown reaches 0.
            cancelActivity.countdownHandler.sendEmptyMessageDelayed(99, 1000L);
            cancelActivity.codeSendable = false;
            cancelActivity.sendCodeButton.setText(cancelActivity.countdown + "秒");
        } else {
            cancelActivity.codeSendable = true;
            cancelActivity.sendCodeButton.setText("获取验证码");
        }
    }
}
