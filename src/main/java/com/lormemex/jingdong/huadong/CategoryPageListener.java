/*
 * Keeps a CategoryViewHolder's currentChild in step with its ViewPager: when a page is selected,
 * the child at that index becomes current, and the two scroll callbacks do nothing.
 */
package com.lormemex.jingdong.huadong;

import android.support.v4.view.ViewPager;

class CategoryPageListener implements ViewPager.OnPageChangeListener {
    final CategoryViewHolder holder;

    CategoryPageListener(CategoryViewHolder categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // childList starts as an empty list, so the check avoids calling get on it before
        // setupTabs has filled it.
        if (!holder.childList.isEmpty()) {
            holder.currentChild = holder.childList.get(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
