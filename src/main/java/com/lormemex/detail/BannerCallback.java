package com.lormemex.detail;

import com.lormemex.banner.keshi.BannerView;

/**
 * The PDD detail page's picture carousel: a tap opens the pictures full size at that one, a page
 * change moves the counter; pausing and resuming need nothing here.
 */
class BannerCallback implements BannerView.CarouselControl {
    final okxiangqingpdd owner;

    BannerCallback(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void setPage(int position) {
        owner.openSmallGallery(position);
    }

    @Override
    public void highlightIndicator(int index) {
        owner.updateImageIndicator(index);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onItemChanged(int index) {
    }
}
