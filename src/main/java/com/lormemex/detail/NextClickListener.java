package com.lormemex.detail;

import android.view.View;
import android.widget.Toast;

/**
 * Next button of Denglushouji: with an 11-digit number and no countdown running it sends the code,
 * for a password change (mode 101) or for registration.
 */
class NextClickListener implements View.OnClickListener {
    final Denglushouji activity;
    NextClickListener(Denglushouji a) { activity = a; }

    @Override
    public void onClick(View v) {
        if (activity.countDown != 60) return;
        if (activity.phone.length() != 11) {
            Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.loadingDialog.show();
        if (activity.wangjiMode == 101) {
            activity.sendSmsCode();
        } else {
            activity.sendVoiceCode();
        }
    }
}
