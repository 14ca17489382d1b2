package com.lormemex.banner.keshi;

/**
 * Page changes of the mine tab's top banner. The banner shows no caption and nothing else on the
 * tab follows its page, so it keeps the caption hidden whatever page comes up and does nothing
 * while a page scrolls.
 */
class BannerItemListener implements BannerPager.OffsetCallback {
    final MineView owner;

    BannerItemListener(MineView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        if (owner.bannerPager != null && owner.bannerPager.captionView != null) {
            owner.bannerPager.captionView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onOffsetChanged(float offset, boolean isScrollingForward, int position, int positionOffsetPixels) {
    }
}
