package com.lormemex.detail;

import android.view.View;

import com.lormemex.banner.keshi.BannerView;

/**
 * The PDD detail page's first carousel picture is in: the loading note goes, and the opening cover
 * goes too once the opening animation has ended (else the animation's end takes it away).
 */
class FirstImageLoadListener implements BannerView.FirstImageListener {
    final okxiangqingpdd owner;

    FirstImageLoadListener(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstImageLoaded() {
        owner.loadingDialog.dismiss();
        owner.smallImagesReady = true;
        if (owner.priceReady) {
            owner.placeholderView.setVisibility(View.GONE);
        }
        owner.delayHandler.removeMessages(0);
    }
}
