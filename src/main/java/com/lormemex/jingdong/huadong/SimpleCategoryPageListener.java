/*
 * Keeps SimpleCategoryViewHolder2's currentChild in step with its ViewPager: selecting a page
 * makes the child at that index current, and the scroll callbacks do nothing.
 */
package com.lormemex.jingdong.huadong;

import android.support.v4.view.ViewPager;

class SimpleCategoryPageListener implements ViewPager.OnPageChangeListener {
    final SimpleCategoryViewHolder2 holder;

    SimpleCategoryPageListener(SimpleCategoryViewHolder2 categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The check avoids calling get on the initial empty list before setupTabs or setChildren
        // has filled it.
        if (!holder.childList.isEmpty()) {
            holder.currentChild = holder.childList.get(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
