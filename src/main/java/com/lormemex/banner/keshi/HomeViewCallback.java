package com.lormemex.banner.keshi;

import com.lormemex.zsq.keshi.model.BannerColorItem;

import java.util.List;

/**
 * Hands what the first home page's banner reports to the pictures behind the home header, through
 * the body's banner listener (set by the tab host, ok大主页); without one the reports
 * are ignored.
 */
class HomeViewCallback implements HomeView.Callback {
    final HomeFragmentView host;

    HomeViewCallback(HomeFragmentView host) {
        this.host = host;
    }

    @Override
    public void onOffset(float v, boolean isPercent, int pageItem, int offsetPixels) {
        if (host.bannerListener != null) host.bannerListener.onPageScrolled(v, isPercent, pageItem, offsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (host.bannerListener != null) host.bannerListener.onPageSelected(position);
    }

    @Override
    public void onItemsLoaded(List<BannerColorItem> items) {
        if (host.bannerListener != null) host.bannerListener.onImagesLoaded(items);
    }

    /** "loading" is the host's auto-play flag (ok大主页.loading): true plays. */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (host.bannerListener != null) host.bannerListener.setAutoPlay(isLoading);
    }
}
