package com.lormemex.banner.keshi;

//改变位置:
class BannerIndexCallback implements com.lormemex.banner.keshi.PageListener {
    final oku65b0u7231u5947u827au8f6eu64ad bannerView;

    BannerIndexCallback(oku65b0u7231u5947u827au8f6eu64ad bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPositionChanged(int position) {
        bannerView.notifyPage(position);
    }

}
