package com.lormemex.detail;

import android.widget.Toast;

import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * Account answers for the settings screen: a fresh user record is saved and the binding rows
 * redraw from it. Code 116 means the login has expired.
 */
class BalanceCallback implements BalanceRequest.LoginCallback {
    final MainActivity settings;

    BalanceCallback(MainActivity a) {
        settings = a;
    }

    @Override
    public void onResult(boolean success, String info) {
        if (success) {
            UserSession.updateUserInfo(info);
        }
        settings.refreshBindingStatus();
    }

    @Override
    public void onResult(boolean success, int code) {
        if (code == 116) {
            Toast.makeText(settings, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
        }
    }
}
