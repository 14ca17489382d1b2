package com.lormemex.banner.keshi;

import com.lormemex.zsq.keshi.model.BannerColorItem;

import java.util.List;

/**
 * Hands what the first home page's banner reports to the pictures behind the home header. They
 * live in the tab host (oku5927u4e3bu9875), whose BannerPageListener does the work; for a body
 * built without a host the reports are ignored.
 */
class HomeViewCallback implements HomeView.Callback {
    final HomeFragmentView host;
    HomeCallback banner;

    HomeViewCallback(HomeFragmentView host) {
        this.host = host;
    }

    private HomeCallback banner() {
        if (banner == null && host instanceof oku5927u4e3bu9875) {
            banner = new BannerPageListener((oku5927u4e3bu9875) host);
        }
        return banner;
    }

    @Override
    public void onOffset(float v, boolean isPercent, int pageItem, int offsetPixels) {
        if (banner() != null) banner().onPageScrolled(v, isPercent, pageItem, offsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (banner() != null) banner().onPageSelected(position);
    }

    @Override
    public void onItemsLoaded(List<BannerColorItem> items) {
        if (banner() != null) banner().onImagesLoaded(items);
    }

    /** "loading" is the host's auto-play flag (oku5927u4e3bu9875.loading): true plays. */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (banner() != null) banner().setAutoPlay(isLoading);
    }
}
