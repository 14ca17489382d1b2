/*
 * Callback implementation for ok爱奇艺轮播 that only keeps a reference to the banner and adds no
 * behaviour.
 */
package com.lormemex.banner.keshi;

class EmptyBannerCallback implements ok爱奇艺轮播.Callback {
    final ok爱奇艺轮播 bannerView;

    EmptyBannerCallback(ok爱奇艺轮播 bannerView) {
        this.bannerView = bannerView;
    }
}
