/*
 * Handles the login page's SMS-code result. An error starting with the not-registered text opens a
 * non-cancelable dialog offering to register, whose confirm button closes the page with result 3;
 * any other error appears as a tip by the phone field. On success it shows the message, restarts
 * the countdown at 60 with a first tick 50 ms later, stores the phone in the zhucepeizhi
 * preferences and opens the SMS login page for result 702.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

class SendCodeResultHandler implements SmsCodeRequest.SmsCodeCallback {
    final SendCodeClickListener owner;
    SendCodeResultHandler(SendCodeClickListener owner) { this.owner = owner; }
    @Override
    public void onError(String error) {
        if (error.startsWith("该手机号码未注册")) {
            owner.owner.progressHelper.show(0, new SendCodeDialogListener(this));
            owner.owner.progressHelper.setTitle("提示", 18, Color.BLACK);
            owner.owner.progressHelper.setMessage("该手机号码未注册", 16, Color.BLACK);
            owner.owner.progressHelper.setConfirmButton("去注册", 14, ContextCompat.getColor(owner.owner.getApplication(), R.color.app_queren));
            owner.owner.progressHelper.setCancelButton("取消", 14, ContextCompat.getColor(owner.owner.getApplication(), R.color.app_queren_jia));
            owner.owner.progressHelper.setWidth(-2);
            owner.owner.progressHelper.setCancelable(false);
        } else {
            AppUtil.showTip(error, owner.owner.phoneInput);
        }
    }
    @Override
    public void onSmsSent(String phone, String message, String response) {
        AppUtil.showTip(message, owner.owner.phoneInput);
        owner.owner.countDown = 60;
        // Remove-then-send keeps a second success from leaving two tick chains running.
        owner.owner.countDownHandler.removeMessages(99);
        owner.owner.countDownHandler.sendEmptyMessageDelayed(99, 50);
        PrefsUtil.putString("zhucepeizhi", "shouji", phone);
        Intent intent = new Intent(owner.owner, Dengluduanxiindenglu.class);
        owner.owner.startActivityForResult(intent, 702);
    }
}
