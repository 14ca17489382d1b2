/*
 * Gesture listener that reports a confirmed single tap on BannerView as a click on the current
 * item.
 */
package com.lormemex.banner.keshi;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BannerTapListener extends GestureDetector.SimpleOnGestureListener {
    final BannerView bannerView;

    BannerTapListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (bannerView.items.size() == 0) {
            return false;
        }
        // pendingPage is folded into item range, e.g. 7 with 3 items reports 1; false is returned
        // either way, so the tap is not marked consumed.
        bannerView.pageListener.onIndexChanged(bannerView.pendingPage % bannerView.items.size());
        return false;
    }
}
