/*
 * Forwards each position reported through PageListener straight to BannerView.notifyPage, with no
 * modulo or bounds check.
 */
package com.lormemex.banner.keshi;

//改变位置:
class BannerIndexCallback implements com.lormemex.banner.keshi.PageListener {
    final BannerView bannerView;

    BannerIndexCallback(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPositionChanged(int position) {
        bannerView.notifyPage(position);
    }

}
