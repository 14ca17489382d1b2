/*
 * One object handles the tap and receives SmsCodeRequest's answer, and either callback dismisses
 * the loading dialog the tap showed. The countdown lives on the activity as countDown and is
 * driven by message 99 on its countDownHandler.
 */
package com.lormemex.detail;

import android.view.View;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * "重新发送" of Dengluduanxiindenglu: once the countdown has run out, sends a new login code to the
 * saved phone and starts the countdown again.
 */
class DuanxinResendClickListener implements View.OnClickListener, SmsCodeRequest.SmsCodeCallback {
    final Dengluduanxiindenglu activity;
    DuanxinResendClickListener(Dengluduanxiindenglu a) { activity = a; }

    @Override
    public void onClick(View v) {
        // While countDown is positive the tap is ignored, so no second code is requested.
        if (activity.countDown > 0) return;
        activity.loadingDialog.show();
        // The two 1 arguments are passed through unchanged.
        new SmsCodeRequest(1, 1, PrefsUtil.getString("zhucepeizhi", "shouji", ""), this);
    }

    @Override
    public void onSmsSent(String phone, String msg, String url) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, msg.length() > 0 ? msg : "验证码已发送", Toast.LENGTH_SHORT).show();
        activity.countDown = 60;
        // Removing any pending 99 first keeps two tick chains from running at once; the first tick
        // comes after 50 ms.
        activity.countDownHandler.removeMessages(99);
        activity.countDownHandler.sendEmptyMessageDelayed(99, 50);
    }

    @Override
    public void onError(String msg) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, msg.length() > 0 ? msg : "验证码发送失败", Toast.LENGTH_SHORT).show();
    }
}
