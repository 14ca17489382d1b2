package com.lormemex.detail;

import android.widget.Toast;

import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * Account answers for the settings screen and the withdraw screen: a fresh user record is saved
 * and the screen redraws from it (binding rows in settings, account and balance in Wodetixian);
 * an earnings answer redraws the withdrawable balance. Code 116 means the login has expired.
 */
class BalanceCallback implements BalanceRequest.LoginCallback {
    final MainActivity settings;
    final Wodetixian withdraw;

    BalanceCallback(MainActivity a) {
        settings = a;
        withdraw = null;
    }

    BalanceCallback(Wodetixian a) {
        settings = null;
        withdraw = a;
    }

    @Override
    public void onResult(boolean success, String info) {
        if (success) {
            UserSession.updateUserInfo(info);
        }
        if (settings != null) {
            settings.refreshBindingStatus();
        }
        if (withdraw != null) {
            withdraw.refreshInfo();
        }
    }

    @Override
    public void onResult(boolean success, int code) {
        if (code == 116) {
            Toast.makeText(settings != null ? settings : withdraw, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
        }
        if (withdraw != null) {
            withdraw.refreshInfo();
        }
    }
}
