// Stand-in for the Alibaba trade SDK's AlibcLoginCallback: the outcome of logging in or out.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String userNick);

    void onFailure(int code, String msg);
}
