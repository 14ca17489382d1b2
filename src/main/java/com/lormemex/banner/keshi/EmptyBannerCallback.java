package com.lormemex.banner.keshi;

/**
 * Declares nothing itself and only keeps bannerView.
 */
class EmptyBannerCallback implements oku7231u5947u827au8f6eu64ad.Callback {
    final oku7231u5947u827au8f6eu64ad bannerView;

    EmptyBannerCallback(oku7231u5947u827au8f6eu64ad bannerView) {
        this.bannerView = bannerView;
    }
}
