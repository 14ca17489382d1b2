package com.lormemex.detail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.common.util.AppUtil;
import com.df.hzn.R;

/**
 * Runs one countdown tick per message.
 */
class CountdownHandler extends Handler {
    final Denglushouji3 owner;
    CountdownHandler(Denglushouji3 owner) { this.owner = owner; }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Each tick lowers the count by one. From 60, the first tick shows 59.
        owner.countdownSeconds--;
        if (owner.countdownSeconds > 0) {
            // While the count stays above zero, the next tick is queued on submitHandler one
            // second later and the button stays disabled.
            owner.submitHandler.sendEmptyMessageDelayed(99, 1000L);
            owner.enabled = false;
            owner.nextButton.setText(owner.countdownSeconds + "秒后重新发送");
            owner.nextButton.setTextColor(Color.BLACK);
            owner.nextButton.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner, R.color.app_queren_jia), ContextCompat.getColor(owner, R.color.app_queren_jia), -2));
        } else {
            // At zero the button is re-enabled. requesting then picks the ready or dimmed style,
            // so an input that was not 11 characters long stays dimmed.
            owner.enabled = true;
            if (owner.requesting) {
                if (owner.enabled) {
                    owner.nextButton.setText("下一步");
                    owner.nextButton.setTextColor(-1);
                    owner.nextButton.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner, R.color.app_queren), ContextCompat.getColor(owner, R.color.app_queren), -2));
                }
                owner.requesting = true;
            } else {
                if (owner.enabled) {
                    owner.nextButton.setText("下一步");
                    owner.nextButton.setTextColor(-1);
                    owner.nextButton.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner, R.color.app_queren_jia), ContextCompat.getColor(owner, R.color.app_queren_jia), -2));
                }
                owner.requesting = false;
            }
        }
    }
}
