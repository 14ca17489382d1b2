/*
 * Adapts ok爱奇艺轮播.OffsetCallback events back onto the same banner, mapping raw pager positions into
 * item indexes.
 */
package com.lormemex.banner.keshi;

class BannerCallbackAdapter implements ok爱奇艺轮播.OffsetCallback {
    final ok爱奇艺轮播 bannerView;

    BannerCallbackAdapter(ok爱奇艺轮播 bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onOffsetChanged(float offset, boolean up, int firstpostion, int secondpostion) {
        // Positions are reduced modulo the item count, e.g. 7 with 3 items becomes 1; items must
        // not be empty, since the modulo divides by its size.
        bannerView.onScroll(offset, up, firstpostion % bannerView.items.size(), secondpostion % bannerView.items.size());
    }

    @Override
    public void onPositionSettled(int position) {
        // The settled position argument is ignored; the banner's own currentPosition is re-applied
        // with 0 as the second argument, where BannerPageListener2 passes 800.
        bannerView.setPage(bannerView.currentPosition, 0);
    }
}
