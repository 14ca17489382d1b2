package com.lormemex.detail;

import android.view.View;

/**
 * Shares the selected poster, with the invite QR code, to QQ.
 */
class OnQQfenxiangListener implements View.OnClickListener {
    final Wodeyaoqing activity;
    OnQQfenxiangListener(Wodeyaoqing a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.abc = 3;
        activity.updateXfShare(activity.邀请网址配置);
    }
}
