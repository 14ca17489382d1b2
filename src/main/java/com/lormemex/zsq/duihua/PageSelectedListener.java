/*
 * Forwards each ViewPager page selection to SharePanel.selectPage with the new position, so the
 * panel follows swipes and setCurrentItem changes alike. Scroll-progress and scroll-state
 * callbacks are left empty.
 */
package com.lormemex.zsq.duihua;

import android.support.v4.view.ViewPager;

class PageSelectedListener implements ViewPager.OnPageChangeListener {
    final SharePanel panel;

    PageSelectedListener(SharePanel sharePanel) {
        this.panel = sharePanel;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        this.panel.selectPage(position);
    }
}
