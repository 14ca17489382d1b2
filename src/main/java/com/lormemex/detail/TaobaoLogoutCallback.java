package com.lormemex.detail;

import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * Taobao logout from the settings menu (row 11): the row shows the account as unbound.
 */
class TaobaoLogoutCallback implements AlibcLoginCallback {
    final MainActivity activity;
    TaobaoLogoutCallback(MainActivity a) { activity = a; }

    @Override
    public void onSuccess(int loginResult, String openId, String userNick) {
        Toast.makeText(activity, "已退出淘宝登录", Toast.LENGTH_SHORT).show();
        activity.updateItemByCode(11, 2, "未绑定");
    }

    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(activity, "退出失败" + (msg == null ? "" : msg), Toast.LENGTH_SHORT).show();
    }
}
