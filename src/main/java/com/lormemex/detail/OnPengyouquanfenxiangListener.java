package com.lormemex.detail;

import android.view.View;

/**
 * Shares the selected poster, with the invite QR code, to WeChat Moments.
 */
class OnPengyouquanfenxiangListener implements View.OnClickListener {
    final Wodeyaoqing activity;
    OnPengyouquanfenxiangListener(Wodeyaoqing a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.abc = 2;
        activity.updateXfShare(activity.邀请网址配置);
    }
}
