/*
 * Picks the SMS mode from the page's wangji value, blocks further taps, and sends the request to
 * the phone number saved in preferences. The same object serves as the request's callback. On
 * success it resets 剩余秒数 and starts the countdown handler, whose ticks re-enable the link at zero.
 * On failure it re-enables the link at once.
 */
package com.lormemex.detail;

import android.view.View;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * "重新发送" of Dengluzuihou: once the countdown has run out, sends the code again for the page's
 * purpose (password change, unbinding or registration) and restarts the countdown.
 */
class ZuihouResendClickListener implements View.OnClickListener, SmsCodeRequest.SmsCodeCallback {
    final Dengluzuihou activity;
    ZuihouResendClickListener(Dengluzuihou a) { activity = a; }

    @Override
    public void onClick(View v) {
        // Taps are ignored during the countdown and while fasongzhong is set by the submit button.
        if (!activity.enabled || activity.fasongzhong) return;
        int mode;
        if (activity.wangji == 101) {
            mode = 2;
        } else if (activity.wangji == 102 || activity.wangji == 103) {
            mode = 11;
        } else {
            mode = 0;
        }
        // Cleared before sending, so a second tap before the answer does nothing; only onError or
        // the end of the countdown sets it back.
        activity.enabled = false;
        new SmsCodeRequest(mode, mode, PrefsUtil.getString("zhucepeizhi", "shouji", ""), this);
    }

    @Override
    public void onSmsSent(String phone, String msg, String url) {
        // An empty message from the server falls back to a default toast.
        Toast.makeText(activity, msg.length() > 0 ? msg : "验证码已发送", Toast.LENGTH_SHORT).show();
        activity.剩余秒数 = 60;
        // Dropping any pending tick first keeps a single countdown running. The 50 ms delay starts
        // it almost at once, so the first tick shows 59.
        activity.daoshu.removeMessages(99);
        activity.daoshu.sendEmptyMessageDelayed(99, 50);
    }

    @Override
    public void onError(String msg) {
        activity.enabled = true;
        Toast.makeText(activity, msg.length() > 0 ? msg : "验证码发送失败", Toast.LENGTH_SHORT).show();
    }
}
