package com.lormemex.detail;

import com.lormemex.zsq.net.goods.WeixinLoginHelper;

/**
 * WeChat login result of Denglu: the auth code is exchanged for a session the same way as in
 * LoginRequestCallback, and an error closes the loading dialog with a toast.
 */
class WeixinLoginCallback implements WeixinLoginHelper.WeixinLoginListener {
    final Denglu activity;
    WeixinLoginCallback(Denglu a) { activity = a; }

    @Override
    public void onAuthCode(String code) {
        new LoginRequestCallback(activity).onCodeReceived(code);
    }

    @Override
    public void onLoginError(int errorCode) {
        new LoginRequestCallback(activity).onError(errorCode);
    }
}
