package com.lormemex.detail;

import com.lormemex.banner.keshi.Ok喵喵抢tab;

/**
 * A tapped hour tab of the MiaoMiao grab screen: the tab is marked and the pager turns to its
 * page (the page change then loads it).
 */
class TabSelectListener4 implements Ok喵喵抢tab.FlashTabListener {
    final Activitymmq activity;

    TabSelectListener4(Activitymmq a) {
        activity = a;
    }

    @Override
    public void onTabSelected(int index) {
        activity.tabBar.selectedIndex = index;
        activity.tabBar.set当前选中(index);
        activity.viewPager.setCurrentItem(index);
    }
}
