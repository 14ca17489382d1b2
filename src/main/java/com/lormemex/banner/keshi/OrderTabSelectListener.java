package com.lormemex.banner.keshi;

import com.lormemex.zsq.tab.widget.TabSelectListener;

/**
 * Category tabs of the 9.9 channel (OrderTabPage): the selected category is recorded and its page
 * activated, which builds and loads it the first time (only page 0 is activated up front).
 */
class OrderTabSelectListener implements TabSelectListener {
    final OrderTabPage owner;

    OrderTabSelectListener(OrderTabPage owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int position) {
        owner.selectedIndex = position;
        if (position >= 0 && position < owner.pages.size()) {
            owner.pages.get(position).activatePage();
        }
    }
}
