/*
 * Controls the okxiangqingjd banner. Selecting a page opens the image viewer at that position, and
 * indicator changes update the page indicator. Pause, resume and item changes do nothing.
 */
package com.lormemex.detail;

import com.lormemex.banner.keshi.ok新爱奇艺轮播;

class KeyboardPanelCallback implements com.lormemex.banner.keshi.BannerView.CarouselControl {
    final okxiangqingjd owner;

    KeyboardPanelCallback(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void setPage(int position) {
        owner.openImageViewer(position);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void highlightIndicator(int index) {
        owner.updatePageIndicator(index);
    }

    @Override
    public void onItemChanged(int index) {
    }
}
