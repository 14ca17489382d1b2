package com.lormemex.detail;

import android.view.View;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.SmsCodeRequest;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * "获取验证码" of the Alipay bind page: sends a change-info code (mode 11) to the account's phone
 * and starts the resend countdown.
 */
class OnFayanzhengsClickListener implements View.OnClickListener, SmsCodeRequest.SmsCodeCallback {
    final Wodetixian activity;
    OnFayanzhengsClickListener(Wodetixian a) { activity = a; }

    @Override
    public void onClick(View v) {
        if (!activity.fasong) return;
        if (UserSession.getPhone().length() != 11) {
            Toast.makeText(activity, "请先绑定手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.fasong = false;
        activity.helper.show();
        new SmsCodeRequest(11, 11, UserSession.getPhone(), this);
    }

    @Override
    public void onSmsSent(String phone, String msg, String url) {
        activity.helper.dismiss();
        Toast.makeText(activity, msg.length() > 0 ? msg : "验证码已发送", Toast.LENGTH_SHORT).show();
        activity.cishu = 60;
        activity.handler.removeMessages(0);
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onError(String msg) {
        activity.helper.dismiss();
        activity.fasong = true;
        Toast.makeText(activity, msg.length() > 0 ? msg : "验证码发送失败", Toast.LENGTH_SHORT).show();
    }
}
