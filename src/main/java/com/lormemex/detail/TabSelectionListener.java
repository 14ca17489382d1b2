/*
 * When an Activityddq tab is selected, this records its index, has that tab's view load its data,
 * and sets the tab's pull-to-refresh to the activity's refreshEnabled flag. Scroll events are
 * ignored.
 */
package com.lormemex.detail;

import com.lormemex.zsq.tab.widget.TabSelectListener;

class TabSelectionListener implements TabSelectListener {
    final Activityddq activity;

    TabSelectionListener(Activityddq activityddq) {
        this.activity = activityddq;
    }

    @Override
    public void onTabSelected(int i) {
        activity.selectedPosition = i;
        activity.tabViews.get(i).loadData();
        activity.tabViews.get(i).swLayout.setEnabled(activity.refreshEnabled);
    }

    @Override
    public void onPageScrolled(int i) {
    }
}
