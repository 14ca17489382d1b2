package com.lormemex.detail;

import android.view.View;

/**
 * Saves the selected poster, with the invite QR code, to the photo album.
 */
class OnPosterClickListener implements View.OnClickListener {
    final Wodeyaoqing activity;
    OnPosterClickListener(Wodeyaoqing a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.abc = 4;
        activity.updateXfShare(activity.邀请网址配置);
    }
}
