/*
 * Handles tab taps for a CategoryViewHolder: selecting a tab records its index, refreshes the
 * child at that index and makes that child current, while reselecting a tab does nothing.
 */
package com.lormemex.jingdong.huadong;

import com.lormemex.zsq.tab.widget.TabSelectListener;

class CategoryTabListener implements TabSelectListener {
    final CategoryViewHolder holder;

    CategoryTabListener(CategoryViewHolder categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onTabSelected(int position) {
        holder.selectedIndex = position;
        // There is no empty check here, so position must be a valid index into childList.
        holder.childList.get(position).refresh();
        holder.currentChild = holder.childList.get(position);
    }
}
