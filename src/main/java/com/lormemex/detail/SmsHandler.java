package com.lormemex.detail;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.df.hzn.R;

/**
 * Message 99 restyles the next button of Denglushouji: active only for an 11-character number
 * while no resend countdown runs (countDown stays at 60 then).
 */
class SmsHandler extends Handler {
    final Denglushouji activity;
    SmsHandler(Denglushouji a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 99 || activity.nextButton == null) return;
        boolean ready = activity.phone.length() == 11 && activity.countDown == 60;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(20 * activity.getResources().getDisplayMetrics().density);
        background.setColor(ContextCompat.getColor(activity, ready ? R.color.app_queren : R.color.app_queren_jia));
        activity.nextButton.setBackgroundDrawable(background);
    }
}
