package com.lormemex.detail;

import android.support.v4.view.ViewPager;

/**
 * Keeps the dots and the poster chosen for sharing of Wodeyaoqing in step with the pager.
 */
class YaoqingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final Wodeyaoqing activity;
    YaoqingPageChangeListener(Wodeyaoqing a) { activity = a; }

    @Override
    public void onPageSelected(int position) {
        activity.updateIndex(position);
    }
}
