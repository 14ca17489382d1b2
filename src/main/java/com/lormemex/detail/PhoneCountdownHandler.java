package com.lormemex.detail;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.df.hzn.R;

/**
 * Message 99, posted 50 ms after the phone field of Denglushouji3 changes, restyles the next
 * button: active only for an 11-character number while no resend countdown runs.
 */
class PhoneCountdownHandler extends Handler {
    final Denglushouji3 activity;
    PhoneCountdownHandler(Denglushouji3 a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 99 || activity.yaoqing_quren == null) return;
        boolean ready = activity.shouji.length() == 11 && activity.enabled;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(20 * activity.getResources().getDisplayMetrics().density);
        background.setColor(ContextCompat.getColor(activity, ready ? R.color.app_queren : R.color.app_queren_jia));
        activity.yaoqing_quren.setBackgroundDrawable(background);
    }
}
