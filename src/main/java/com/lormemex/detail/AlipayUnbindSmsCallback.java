package com.lormemex.detail;

import android.content.Intent;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * SMS code for unbinding Alipay from settings: once sent, Dengluzuihou (mode 103) takes the code
 * and unbinds; settings reloads the account when it returns (request 603).
 */
class AlipayUnbindSmsCallback implements SmsCodeRequest.SmsCodeCallback {
    final MainActivity activity;
    AlipayUnbindSmsCallback(MainActivity a) { activity = a; }

    @Override
    public void onSmsSent(String phone, String msg, String url) {
        if (msg != null && msg.length() > 0) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        PrefsUtil.putString("zhucepeizhi", "shouji", phone);
        Intent intent = new Intent(activity, Dengluzuihou.class);
        intent.putExtra("wangji", 103);
        activity.startActivityForResult(intent, 603);
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(activity, msg.length() > 0 ? msg : "验证码发送失败", Toast.LENGTH_SHORT).show();
    }
}
