/*
 * Touch listener that feeds every event to the banner's GestureDetector and pauses auto-play while
 * a finger is down. loopEnabled serves as the pressed flag that pairs each DOWN with its UP.
 */
package com.lormemex.banner.keshi;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final BannerView bannerView;

    BannerTouchListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = bannerView.gestureDetector.onTouchEvent(event);
        // On the first DOWN the next tick is pushed out to twice the interval, e.g. 3000 ms
        // becomes 6000 ms, so a press does not get interrupted by an advance.
        if (!bannerView.loopEnabled && event.getAction() == MotionEvent.ACTION_DOWN) {

            bannerView.loopEnabled = true;

            bannerView.pauseAutoPlay();

            //按下时推迟下一次自动滚动
            bannerView.handler.removeMessages(0);
            bannerView.handler.sendEmptyMessageDelayed(0, bannerView.intervalMs * 2);

        }

        // UP undoes the press: auto-play resumes and the next tick is set a normal intervalMs
        // away.
        if (bannerView.loopEnabled && event.getAction() == MotionEvent.ACTION_UP) {
            bannerView.loopEnabled = false;
            bannerView.resumeAutoPlay();
            bannerView.handler.removeMessages(0);
            bannerView.handler.sendEmptyMessageDelayed(0, bannerView.intervalMs);
        }

        return result;
    }
}
