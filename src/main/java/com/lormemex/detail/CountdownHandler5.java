/*
 * Each message computes the time left until countdownStartMs while that moment is still ahead, or
 * until countdownEndMs after it. It passes that time to the owner's updateCountdown and sends
 * message 0 to hideHandler after 100 ms. Once no time is left, it removes pending message 0 and
 * passes 0.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.TimeUtil;

class CountdownHandler5 extends Handler {
    final okxiangqingjd owner;
    CountdownHandler5(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        long now = TimeUtil.now();
        long ts = 0;
        if (owner.countdownStartMs > now) {
            owner.countdownTv.setText("");
            ts = owner.countdownStartMs - now;
        } else {
            owner.countdownTv.setText("");
            ts = owner.countdownEndMs - now;
        }
        if (ts <= 0) {
            owner.countdownTv.setText("");
            owner.hideHandler.removeMessages(0);
            ts = 0;
        } else {
            owner.hideHandler.sendEmptyMessageDelayed(0, 100);
        }

        owner.updateCountdown(ts);
    }
}
