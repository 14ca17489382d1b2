package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * "切换登录" of settings: logs the current account out and opens the login screen for another.
 */
class SwitchAccountClickListener implements View.OnClickListener {
    final MainActivity activity;
    SwitchAccountClickListener(MainActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        Dengluyaoqing.saveInviteCode("");
        UserSession.clearLogin();
        UserSession.clearUserInfo();
        UrlRouter.logout2(activity, new LogoutCallback(activity));
        activity.startActivity(new Intent(activity, Denglu.class));
        activity.finish();
    }
}
