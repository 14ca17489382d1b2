/*
 * Pager listener for ok爱奇艺轮播 that reacts only to page selection, turning the raw pager position
 * into an item index for setPage.
 */
package com.lormemex.banner.keshi;

import android.support.v4.view.ViewPager;

class BannerPageListener2 implements ViewPager.OnPageChangeListener {
    final ok爱奇艺轮播 bannerView;

    BannerPageListener2(ok爱奇艺轮播 bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Guards the modulo below: with no items the selection is ignored.
        if (bannerView.items.size() > 0) {
            int pagePosition = position % bannerView.items.size();
            // Example: pager position 5 with 2 items selects item 1, with 800 as setPage's second
            // argument.
            bannerView.setPage(pagePosition, 800);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
