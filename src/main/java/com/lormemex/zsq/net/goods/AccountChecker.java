package com.lormemex.zsq.net.goods;

import android.app.Activity;

/**
 * Checks, for the main screen, that the signed-in account can earn on its orders: its Taobao
 * account must be authorized (the user has a relation_id). The first check only reports; a later
 * check that still finds it missing (the user confirmed the prompt) starts the authorization.
 */
public class AccountChecker {
    final Activity activity;
    int checks = 0;

    public AccountChecker(Activity activity) {
        this.activity = activity;
    }

    /** True when the account is ready (or nobody is signed in: there is nothing to check). */
    public boolean check() {
        checks++;
        if (!UserSession.isLoggedIn()) {
            return true;
        }
        boolean ready = UserSession.getRelationId().length() > 0;
        if (!ready && checks > 1) {
            new TaobaoAuthorizer(activity);
        }
        return ready;
    }
}
