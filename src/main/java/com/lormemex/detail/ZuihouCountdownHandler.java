package com.lormemex.detail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

/**
 * Resend countdown of Dengluzuihou: message 99 ticks once a second on the resend link, which can
 * be used again only when 剩余秒数 reaches zero.
 */
class ZuihouCountdownHandler extends Handler {
    final Dengluzuihou activity;
    ZuihouCountdownHandler(Dengluzuihou a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 99 || activity.yaoqing_chongxin == null) return;
        activity.剩余秒数--;
        if (activity.剩余秒数 > 0) {
            activity.enabled = false;
            activity.yaoqing_chongxin.setTextColor(Color.GRAY);
            activity.yaoqing_chongxin.setText(activity.剩余秒数 + "秒后重新发送");
            sendEmptyMessageDelayed(99, 1000);
        } else {
            activity.enabled = true;
            activity.yaoqing_chongxin.setTextColor(Color.parseColor("#ef3d3d"));
            activity.yaoqing_chongxin.setText("重新发送");
        }
    }
}
