package com.lormemex.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.UserSession;

/**
 * "联系客服" of Wodetixian: copies the customer-service WeChat number (the team's, else the
 * inviter's) so the user can add it in WeChat.
 */
class KefuClickListener implements View.OnClickListener {
    final Wodetixian activity;
    KefuClickListener(Wodetixian a) { activity = a; }

    @Override
    public void onClick(View v) {
        String wx = UserSession.getTeamWxNumber();
        if (wx.length() == 0) {
            wx = UserSession.getWxNumber();
        }
        if (wx.length() == 0) {
            Toast.makeText(activity, "暂无客服联系方式", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("kefu", wx));
        Toast.makeText(activity, "客服微信号已复制：" + wx, Toast.LENGTH_LONG).show();
    }
}
