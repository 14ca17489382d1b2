package com.lormemex.banner.keshi;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BannerTapListener extends GestureDetector.SimpleOnGestureListener {
    final oku65b0u7231u5947u827au8f6eu64ad bannerView;

    BannerTapListener(oku65b0u7231u5947u827au8f6eu64ad bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        bannerView.pageListener.onPositionChanged(bannerView.pendingPage % bannerView.items.size());
        return false;
    }
}
