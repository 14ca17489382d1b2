package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

/**
 * The Taobao detail page's sale countdown: each message 0 shows the time left until endTime (a
 * time in milliseconds, kept in tickTime) and asks again a tenth of a second later until it is
 * over.
 */
class TickHandler extends Handler {
    final okxiangqing owner;

    TickHandler(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || owner.isFinishing()) {
            return;
        }
        owner.tickTime = owner.endTime - System.currentTimeMillis();
        if (owner.tickTime <= 0) {
            owner.tickTime = 0;
            owner.updateCountdown(0L);
            return;
        }
        owner.updateCountdown(owner.tickTime);
        sendEmptyMessageDelayed(0, 100L);
    }
}
