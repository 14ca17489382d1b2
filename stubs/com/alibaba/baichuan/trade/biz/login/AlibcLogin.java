// Stand-in for the Alibaba trade SDK's AlibcLogin: sign-in is not rebuilt, so it keeps one local
// stand-in account: showLogin signs it in and answers success with it, logout clears it.
package com.alibaba.baichuan.trade.biz.login;

import java.util.UUID;

public class AlibcLogin {
    /** The nick of the local stand-in account. */
    public static final String STAND_IN_NICK = "stand-in user";
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session;
    private final String openId = UUID.randomUUID().toString().replace("-", "");

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public synchronized void showLogin(AlibcLoginCallback callback) {
        if (session == null) {
            session = new Session();
            session.nick = STAND_IN_NICK;
            session.openId = openId;
            session.avatarUrl = "";
        }
        if (callback != null) {
            callback.onSuccess(0, session.openId, session.nick);
        }
    }

    public synchronized void logout(AlibcLoginCallback callback) {
        session = null;
        if (callback != null) {
            callback.onSuccess(0, null, null);
        }
    }

    public synchronized boolean isLogin() {
        return session != null;
    }

    public synchronized Session getSession() {
        return session;
    }
}
