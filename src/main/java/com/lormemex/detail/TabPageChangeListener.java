package com.lormemex.detail;

import android.support.v4.view.ViewPager;

/**
 * Keeps the hour tabs of the MiaoMiao grab screen in step with the pager: the page swiped to has
 * its tab marked and its goods loaded.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final Activitymmq activity;

    TabPageChangeListener(Activitymmq a) {
        activity = a;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        activity.tabBar.selectedIndex = position;
        activity.tabBar.set当前选中(position);
        activity.tabFragments.get(position).load();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
