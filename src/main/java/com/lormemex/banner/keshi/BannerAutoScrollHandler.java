/*
 * Drives BannerView's auto-advance and relays scroll events on the UI thread. Message 98 carries a
 * page index, message 99 carries a float pair, and any other what (the code posts 0) advances one
 * page and re-posts itself after intervalMs. This keeps a single self-rescheduling tick alive.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.os.Message;

//这个是用来自滚的 handler类
class BannerAutoScrollHandler extends ActivityHandler {
    final BannerView bannerView;

    BannerAutoScrollHandler(BannerView bannerView, Activity activity) {
        super(activity);
        this.bannerView = bannerView;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (activity == null) {
            return;
        }
        // 98 and 99 are relay codes: the boxed Integer unboxes, so this is a plain int comparison.
        if (msg.what == Integer.valueOf(98)) {
            int index = (Integer) (msg.obj);
            bannerView.scrollListener.onPageSelected(index);
        } else if (msg.what == Integer.valueOf(99)) {
            float[] floats = (float[]) (msg.obj);
            // floats[1] equal to -20f is the marker that the scroll runs upward; any other value
            // means down.
            bannerView.scrollListener.onScroll(floats[0], floats[1] == -20f);
        } else if (bannerView.items.size() > 1) {
            if (bannerView.loop) {
                bannerView.viewPager.setCurrentItem(bannerView.pendingPage + 1);
                // Removing pending message 0 before re-posting keeps only one tick queued; without
                // it every touch-resume would add another timer and speed up the rotation.
                bannerView.handler.removeMessages(0);
                bannerView.handler.sendEmptyMessageDelayed(0, bannerView.intervalMs);

            } else {
                // Non-loop wrap: with 3 items and pendingPage 2, 2 + 1 >= 3, so it jumps back to
                // item 0 instead of running past the end.
                if (bannerView.pendingPage + 1 >= bannerView.items.size()) {//从头开始
                    bannerView.viewPager.setCurrentItem(0);
                    bannerView.handler.removeMessages(0);
                    bannerView.handler.sendEmptyMessageDelayed(0, bannerView.intervalMs);
                } else {
                    bannerView.viewPager.setCurrentItem(bannerView.pendingPage + 1);
                    bannerView.handler.removeMessages(0);
                    bannerView.handler.sendEmptyMessageDelayed(0, bannerView.intervalMs);
                }

            }
        }
    }
}
