package com.lormemex.detail;

import android.view.View;

/**
 * Shares the selected poster, with the invite QR code, to a WeChat chat.
 */
class OnWeixinfenxiangListener implements View.OnClickListener {
    final Wodeyaoqing activity;
    OnWeixinfenxiangListener(Wodeyaoqing a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.abc = 1;
        activity.updateXfShare(activity.邀请网址配置);
    }
}
