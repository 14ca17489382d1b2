/*
 * Turns a Taobao login result into a short toast on MainActivity, and on success also relabels
 * settings row 11.
 */
package com.lormemex.detail;

import android.widget.Toast;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;

/**
 * Taobao login from settings (row 11): the row shows the account as bound.
 */
class TaobaoLoginCallback implements AlibcLoginCallback {
    final MainActivity activity;
    TaobaoLoginCallback(MainActivity a) { activity = a; }

    @Override
    public void onSuccess(int loginResult, String openId, String userNick) {
        Toast.makeText(activity, "淘宝授权成功", Toast.LENGTH_SHORT).show();
        activity.updateItemByCode(11, 2, "已绑定");
    }

    @Override
    public void onFailure(int code, String msg) {
        // A null message is replaced with an empty string so the toast never ends in the word
        // "null".
        Toast.makeText(activity, "淘宝授权失败" + (msg == null ? "" : msg), Toast.LENGTH_SHORT).show();
    }
}
