/*
 * Handles tab taps for SimpleCategoryViewHolder2: it stores the selected index, refreshes the
 * selected child unless it is the first, and makes that child current.
 */
package com.lormemex.jingdong.huadong;

import com.lormemex.zsq.tab.widget.TabSelectListener;

class SimpleCategoryTabListener implements TabSelectListener {
    final SimpleCategoryViewHolder2 holder;

    SimpleCategoryTabListener(SimpleCategoryViewHolder2 categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onTabSelected(int position) {
        holder.selectedIndex = position;
        // Position 0 is never refreshed here, so returning to the first tab keeps its existing
        // content; the position must be a valid index.
        if (position > 0) {
            holder.childList.get(position).refresh();
        }
        holder.currentChild = holder.childList.get(position);
    }
}
