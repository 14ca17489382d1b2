/*
 * Receives the outcome of the login authorization step for Denglu. A received code shows the
 * loading dialog and sends the code through VerifyCodeRequest, whose reply goes to
 * LoginResponseCallback. An error dismisses the dialog and shows a toast: an install prompt for
 * -99, or the failure text with the error code appended.
 */
package com.lormemex.detail;

import com.base.util.AppUtils;
import com.lormemex.zsq.net.goods.VerifyCodeRequest;
import com.lormemex.zsq.net.goods.WeixinLoginHelper;

class LoginRequestCallback implements WeixinLoginHelper.LoginCallback {
    final Denglu activity;
    LoginRequestCallback(Denglu a) { activity = a; }

    @Override
    public void onCodeReceived(String code) {
        activity.loadingDialog.show();
        new VerifyCodeRequest(code, new LoginResponseCallback(LoginRequestCallback.this));
    }

    @Override
    public void onError(int errorCode) {
        activity.loadingDialog.dismiss();
        if (errorCode == -99) {
            AppUtils.showToast("请先安装微信");
        } else {
            AppUtils.showToast("登录失败" + errorCode);
        }
    }
}
