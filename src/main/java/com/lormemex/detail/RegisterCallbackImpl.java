package com.lormemex.detail;

import android.widget.Toast;

import com.lormemex.zsq.net.goods.RegisterRequest;

/**
 * Registration result of Dengluzuihou: on success the new session is already saved, so the whole
 * sign-up chain is closed with result 2; an error is shown and the page stays.
 */
class RegisterCallbackImpl implements RegisterRequest.RegisterCallback {
    final Dengluzuihou activity;
    RegisterCallbackImpl(Dengluzuihou a) { activity = a; }

    @Override
    public void onSuccess(String msg) {
        activity.progressDialog.dismiss();
        activity.fasongzhong = false;
        Toast.makeText(activity, msg.length() > 0 ? msg : "注册成功", Toast.LENGTH_SHORT).show();
        activity.setResult(2);
        activity.finish();
    }

    @Override
    public void onError(String msg) {
        activity.progressDialog.dismiss();
        activity.fasongzhong = false;
        Toast.makeText(activity, msg.length() > 0 ? msg : "注册失败", Toast.LENGTH_SHORT).show();
    }
}
