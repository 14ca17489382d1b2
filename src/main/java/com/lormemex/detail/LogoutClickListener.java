package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * "退出登录" of settings: clears the local session, logs out of Taobao as well and closes
 * settings, the same as the log-out row.
 */
class LogoutClickListener implements View.OnClickListener {
    final MainActivity activity;
    LogoutClickListener(MainActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        Dengluyaoqing.saveInviteCode("");
        UserSession.clearLogin();
        UserSession.clearUserInfo();
        UserSession.saveAccount("");
        UrlRouter.logout2(activity, new LogoutCallback(activity));
        activity.finish();
    }
}
