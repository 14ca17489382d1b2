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
        if (owner.activeEndMs > now) {
            owner.countdownText.setText("");
            ts = owner.activeEndMs - now;
        } else {
            owner.countdownText.setText("");
            ts = owner.fallbackEndMs - now;
        }
        if (ts <= 0) {
            owner.countdownText.setText("");
            owner.hideHandler.removeMessages(0);
            ts = 0;
        } else {
            owner.hideHandler.sendEmptyMessageDelayed(0, 100);
        }

        owner.updateCountdown(ts);
    }
}
