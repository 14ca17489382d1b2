/*
 * Pager listener that keeps BannerView's page state in step with the ViewPager. It records the
 * selected page, pauses the auto-scroll tick while the user drags and restarts it afterwards, and
 * relays scroll progress to the banner's scrollListener through its message methods. pageOffset
 * holds the last settled position and is shared between the scroll and idle callbacks.
 */
package com.lormemex.banner.keshi;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerView bannerView;

    BannerPageChangeListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPageSelected(final int position) {
        // currentPage and the indicator get the raw pager position; only showPage gets the
        // position folded into item range.
        bannerView.currentPage = position;//记录页码
        bannerView.updateIndicator(position);
        // Example: pager position 10 with 4 items gives page 2; items must be non-empty here.
        int pagePosition = position % bannerView.items.size();
        bannerView.showPage(pagePosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // On idle the settled pageOffset, folded into item range, is reported; nothing is sent
        // when there is no scrollListener.
        if (state == ViewPager.SCROLL_STATE_IDLE && bannerView.scrollListener != null) {
            //滚动完成后
            int position = bannerView.pageOffset % bannerView.items.size();
            bannerView.sendPageMessage(position);
        }

        // touchLocked makes the drag stop and the restart each happen once per drag, even though
        // several non-drag states can follow.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (!bannerView.touchLocked) {
                bannerView.touchLocked = true;
                bannerView.handler.removeMessages(0);//拖动时停止自动滚动
            }
        } else {
            // After dragging ends, the next tick is reset to a full intervalMs from now, not from
            // the last auto-advance.
            if (bannerView.touchLocked) {
                bannerView.touchLocked = false;
                //拖动结束后重新开始计时自动滚动
                bannerView.handler.removeMessages(0);
                bannerView.handler.sendEmptyMessageDelayed(0, bannerView.intervalMs);

            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, final int positionOffsetPixels) {
        // put all the relevant offset information to the scrollListener
        if (bannerView.scrollListener != null) {
            // autoPlay is false while the pager reports the settled pageOffset itself and true
            // when it reports another position, and it is passed along with each offset.
            if (position == bannerView.pageOffset) {
                bannerView.autoPlay = false;
            } else {
                bannerView.autoPlay = true;
            }
            // A zero offset means the pager is resting on a page, so that position becomes the new
            // pageOffset instead of sending a scroll message.
            if (positionOffset != 0.0f) {
                bannerView.sendScrollMessage(positionOffset, bannerView.autoPlay);
            } else {
                bannerView.pageOffset = position;
            }
            bannerView.lastPosition = positionOffsetPixels;
        }
    }
}
