package com.lormemex.detail;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * Taobao logout that follows the app logout from settings: once Taobao has logged out too, the
 * push alias of the old account is dropped. Settings has already closed.
 */
class LogoutCallback implements AlibcLoginCallback {
    final MainActivity activity;
    LogoutCallback(MainActivity a) { activity = a; }

    @Override
    public void onSuccess(int loginResult, String openId, String userNick) {
        UserSession.unbindPushAlias();
    }

    @Override
    public void onFailure(int code, String msg) {
        UserSession.unbindPushAlias();
    }
}
