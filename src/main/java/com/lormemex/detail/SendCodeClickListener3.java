package com.lormemex.detail;

import android.view.View;

/**
 * Requests an SMS code for Zhuxiao's phone only while codeSendable is true; the countdown keeps
 * that flag false until it finishes. The reply goes to SendCodeCallback2.
 */
class SendCodeClickListener3 implements View.OnClickListener {
    final Zhuxiao cancelActivity;

    SendCodeClickListener3(Zhuxiao cancelActivity) {
        this.cancelActivity = cancelActivity;
    }

    @Override
    public void onClick(View view) {
        if (cancelActivity.codeSendable) {
            new com.lormemex.zsq.net.goods.SmsCodeRequest(11, 11, cancelActivity.phone, new SendCodeCallback2(this));
        }
    }
}
