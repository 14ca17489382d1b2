package com.lormemex.detail;

import android.widget.Toast;

import com.lormemex.zsq.net.goods.SmsVerifyRequest;

/**
 * Password-reset result of Dengluzuihou: on success the phone page behind is closed too (result
 * 2), leaving the password login page to log in with the new password.
 */
class VerifyCallbackImpl implements SmsVerifyRequest.VerifyCallback {
    final Dengluzuihou activity;
    VerifyCallbackImpl(Dengluzuihou a) { activity = a; }

    @Override
    public void onSuccess(String msg) {
        activity.progressDialog.dismiss();
        activity.fasongzhong = false;
        Toast.makeText(activity, msg.length() > 0 ? msg : "密码修改成功", Toast.LENGTH_SHORT).show();
        activity.setResult(2);
        activity.finish();
    }

    @Override
    public void onError(String msg) {
        activity.progressDialog.dismiss();
        activity.fasongzhong = false;
        Toast.makeText(activity, msg.length() > 0 ? msg : "密码修改失败", Toast.LENGTH_SHORT).show();
    }
}
