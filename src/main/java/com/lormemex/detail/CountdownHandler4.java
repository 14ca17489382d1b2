/*
 * Runs the okxiangqing countdown. Each message compares the current time with startTime and
 * endTime, sets the phase label, and schedules the next message 100 ms later.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.TimeUtil;

class CountdownHandler4 extends Handler {
    final okxiangqing owner;

    CountdownHandler4(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        long r1;
        long r2 = TimeUtil.currentTime();
        if (owner.startTime > r2) {
            owner.jhs2Text.setText("距离开始");
            r1 = (owner.startTime - r2);
        } else {
            owner.jhs2Text.setText("距离结束");
            r1 = (owner.endTime - r2);
        }
        // Example: endTime 5000 units ahead gives r1 5000 and another tick in 100 ms. Once r1
        // reaches 0 or less, the label becomes 已结束, queued ticks are removed and 0 is shown.
        if (r1 <= 0) {
            owner.jhs2Text.setText("已结束");
            owner.countdownHandler.removeMessages(0);
            r1 = 0;
        } else {
            owner.countdownHandler.sendEmptyMessageDelayed(0, 100);
        }
        owner.updateCountdown(r1);
    }
}
