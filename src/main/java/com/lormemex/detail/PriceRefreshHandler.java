package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * The PDD detail page's sale countdown: each message 0 shows the time left (countdownMs from
 * countdownBaseMs, an elapsedRealtime mark) and asks again a tenth of a second later until it is
 * over.
 */
class PriceRefreshHandler extends Handler {
    final okxiangqingpdd owner;

    PriceRefreshHandler(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || owner.isFinishing()) {
            return;
        }
        owner.elapsedMs = SystemClock.elapsedRealtime() - owner.countdownBaseMs;
        long left = owner.countdownMs - owner.elapsedMs;
        if (left <= 0) {
            owner.updateCountdown(0L);
            return;
        }
        owner.updateCountdown(left);
        sendEmptyMessageDelayed(0, 100L);
    }
}
