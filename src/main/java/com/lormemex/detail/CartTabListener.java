/*
 * Tab listener for Gouwuchacj that records the chosen tab in currentTab and loads the matching
 * tab's content.
 */
package com.lormemex.detail;

import com.lormemex.zsq.tab.widget.TabSelectListener;

class CartTabListener implements TabSelectListener {
    final Gouwuchacj owner;

    CartTabListener(Gouwuchacj activity) {
        this.owner = activity;
    }

    @Override
    public void onTabSelected(int position) {
        owner.currentTab = position;
        // Only positions 1 and 2 trigger a load. Position 0 and any other value are just recorded.
        switch (position) {
            case 1:
                owner.firstTab.load();
                break;
            case 2:
                owner.secondTab.load();
                break;
        }
    }

    @Override
    public void onTabReselected(int position) {
    }
}
