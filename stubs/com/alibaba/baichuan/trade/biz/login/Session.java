// Stand-in for the Alibaba login session: the signed-in account's nick and ids.
package com.alibaba.baichuan.trade.biz.login;

public class Session {
    public String nick;
    public String openId;
    public String avatarUrl;

    @Override
    public String toString() {
        return "Session{nick=" + nick + ", openId=" + openId + "}";
    }
}
