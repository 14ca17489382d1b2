package com.lormemex.detail;

import com.lormemex.banner.keshi.BannerView;

/**
 * Controls the picture slider at the top of the goods detail screen: a tap on a page opens the
 * goods' video when the goods has one and the page is its first (the video's), otherwise the
 * picture viewer at that picture; a page change moves the picture/video indicator. Pausing,
 * resuming and item changes need nothing here.
 */
class BannerItemListener implements BannerView.CarouselControl {
    final okxiangqing activity;

    BannerItemListener(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void setPage(int position) {
        if (activity.vid != null && activity.vid.length() > 0 && position == 0) {
            activity.openShareActivity(activity.vid);
        } else {
            activity.openPicViewer(position);
        }
    }

    @Override
    public void highlightIndicator(int position) {
        activity.updatePicIndicator(position);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onItemChanged(int position) {
    }
}
