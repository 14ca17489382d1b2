/*
 * Runs when the banner's first image loads. It dismisses the loading dialog, marks the page
 * initialized, hides abc2View if the middle info is ready, and removes pending hide messages.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.banner.keshi.ok新爱奇艺轮播;

class KeyboardPanelCloseCallback implements com.lormemex.banner.keshi.BannerView.FirstImageListener {
    final okxiangqingjd owner;

    KeyboardPanelCloseCallback(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstImageLoaded() {
        owner.loadingDialog.dismiss();
        owner.initialized = true;
        if (owner.infoMiddleReady) {
            owner.abc2View.setVisibility(View.GONE);
        }
        owner.hideHandler.removeMessages(0);
    }
}
