package com.lormemex.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.UserSession;

/**
 * "复制邀请码" of Wodeyaoqing: copies the invite text with the invite code and the invite link.
 */
class OnZhuanbomaClickListener implements View.OnClickListener {
    final Wodeyaoqing activity;
    OnZhuanbomaClickListener(Wodeyaoqing a) { activity = a; }

    @Override
    public void onClick(View v) {
        String code = UserSession.getInviteCode();
        String link = activity.appendInviteCode(activity.邀请网址配置).replace("#code", code);
        String text = (activity.邀请文案.length() > 0 ? activity.邀请文案 + "\n" : "") + "邀请码：" + code + "\n" + link;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("yaoqing", text));
        Toast.makeText(activity, "邀请码和链接已复制", Toast.LENGTH_SHORT).show();
    }
}
