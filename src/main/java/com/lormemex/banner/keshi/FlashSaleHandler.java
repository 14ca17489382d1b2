package com.lormemex.banner.keshi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ticks the flash-sale countdown once a second. A message whose obj is a Long end time (ms)
 * counts down to it; without one it counts down to the next full hour, when a new round starts.
 * It starts by itself and stops once the view has been taken off the window.
 */
class FlashSaleHandler extends Handler {
    static final int TICK = 0;
    final FlashSaleView view;
    boolean wasAttached = false;

    FlashSaleHandler(FlashSaleView view) {
        super(Looper.getMainLooper());
        this.view = view;
        sendEmptyMessage(TICK);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != TICK) {
            return;
        }
        boolean attached = view.getWindowToken() != null;
        if (wasAttached && !attached) {
            return;
        }
        wasAttached |= attached;
        long now = System.currentTimeMillis();
        Long end = msg.obj instanceof Long ? (Long) msg.obj : null;
        long target = end != null ? end : (now / 3600000L + 1) * 3600000L;
        long remaining = Math.max(0, (target - now) / 1000);
        view.setCountdown(remaining);
        removeMessages(TICK);
        if (end == null || remaining > 0) {
            sendMessageDelayed(obtainMessage(TICK, end), 1000);
        }
    }
}
