package com.lormemex.detail;

import android.view.View;

import com.lormemex.banner.keshi.BannerView;

/**
 * The Taobao detail page's first carousel picture is in: the loading note goes, and the opening
 * cover goes too once the opening animation has ended (flagU; else the animation's end takes it
 * away). The cover's time-out is no longer needed.
 */
class FirstImageLoadedListener implements BannerView.FirstImageListener {
    final okxiangqing owner;

    FirstImageLoadedListener(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstImageLoaded() {
        owner.loadingDialog.dismiss();
        owner.flagR = true;
        if (owner.flagU) {
            owner.abc2View.setVisibility(View.GONE);
        }
        owner.mainHandler.removeMessages(0);
    }
}
