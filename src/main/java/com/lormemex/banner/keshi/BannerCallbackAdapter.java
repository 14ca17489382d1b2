package com.lormemex.banner.keshi;

class BannerCallbackAdapter implements oku7231u5947u827au8f6eu64ad.OffsetCallback {
    final oku7231u5947u827au8f6eu64ad bannerView;

    BannerCallbackAdapter(oku7231u5947u827au8f6eu64ad bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onOffsetChanged(float offset, boolean up, int firstpostion, int secondpostion) {
        bannerView.onScroll(offset, up, firstpostion % bannerView.items.size(), secondpostion % bannerView.items.size());
    }

    @Override
    public void onPositionSettled(int position) {
        bannerView.setPage(bannerView.currentPosition, 0);
    }
}
