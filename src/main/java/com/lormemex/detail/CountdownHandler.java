/*
 * Drives two per-message countdowns on the main thread: the phone page's resend wait, counting
 * whole seconds down in the owner's remaining-seconds field, and the PDD detail page's sale
 * countdown, recomputed from the elapsed-realtime clock every 0.1 s. The constructor decides which
 * one runs, since it leaves the other owner null. Each tick reposts itself while time remains, so
 * one first message keeps the chain going; on the phone page the repost goes through the owner's
 * submitHandler.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;

import com.common.util.AppUtil;
import com.df.hzn.R;

/**
 * Runs one countdown tick per message: the phone page's resend wait, or the PDD detail page's sale
 * countdown.
 */
class CountdownHandler extends Handler {
    final Denglushouji3 owner;
    final okxiangqingpdd pddOwner;
    CountdownHandler(Denglushouji3 owner) { this.owner = owner; this.pddOwner = null; }

    /** The PDD detail page's sale countdown: countdownMs from the countdownBaseMs mark. */
    CountdownHandler(okxiangqingpdd owner) { this.owner = null; this.pddOwner = owner; }

    /** One tick of the PDD detail page's countdown: shows the time left and ticks again in 0.1 s. */
    void tickDetail() {
        // Measured against elapsedRealtime, so wall-clock changes don't shift it; e.g. base 10,000
        // ms, now 12,500 ms and countdownMs 5,000 give 2,500 ms left.
        pddOwner.elapsedMs = SystemClock.elapsedRealtime() - pddOwner.countdownBaseMs;
        long left = pddOwner.countdownMs - pddOwner.elapsedMs;
        if (left > 0) {
            // Reposts only while time remains, so the loop stops by itself once left reaches zero
            // or below.
            sendEmptyMessageDelayed(0, 100L);
        }
        // Clamped so the last tick shows 0 rather than a negative value.
        pddOwner.updateCountdown(Math.max(0L, left));
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // A detail-page instance stops here, so the phone-page fields below are never touched
        // while owner is null.
        if (pddOwner != null) {
            tickDetail();
            return;
        }
        // E.g. 60 set after a send becomes 59 on the first tick; about 59 more ticks one second
        // apart reach 0.
        owner.剩余秒数--;
        if (owner.剩余秒数 > 0) {
            owner.submitHandler.sendEmptyMessageDelayed(99, 1000L);
            // Sending stays off during the wait, and the button label shows the seconds left.
            owner.enabled = false;
            owner.yaoqing_quren.setText(owner.剩余秒数 + "秒后重新发送");
            owner.yaoqing_quren.setTextColor(Color.BLACK);
            owner.yaoqing_quren.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner, R.color.app_queren_jia), ContextCompat.getColor(owner, R.color.app_queren_jia), -2));
        } else {
            // At zero sending is allowed again; the button's color then depends on sending, which
            // PhoneLengthHandler sets from whether the number has 11 characters.
            owner.enabled = true;
            if (owner.sending) {
                if (owner.enabled) {
                    owner.yaoqing_quren.setText("下一步");
                    owner.yaoqing_quren.setTextColor(-1);
                    owner.yaoqing_quren.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner, R.color.app_queren), ContextCompat.getColor(owner, R.color.app_queren), -2));
                }
                owner.sending = true;
            } else {
                if (owner.enabled) {
                    owner.yaoqing_quren.setText("下一步");
                    owner.yaoqing_quren.setTextColor(-1);
                    owner.yaoqing_quren.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner, R.color.app_queren_jia), ContextCompat.getColor(owner, R.color.app_queren_jia), -2));
                }
                owner.sending = false;
            }
        }
    }
}
