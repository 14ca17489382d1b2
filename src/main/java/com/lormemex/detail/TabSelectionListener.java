package com.lormemex.detail;

import com.lormemex.zsq.tab.TabStrip;

class TabSelectionListener implements TabStrip.TabSelectListener {
    final Activityddq activity;

    TabSelectionListener(Activityddq activityddq) {
        this.activity = activityddq;
    }

    @Override
    public void onTabSelected(int i) {
        activity.currentTab = i;
        activity.tabs.get(i).onSelected();
        activity.tabs.get(i).view.setEnabled(activity.enabled);
    }

    @Override
    public void onPageScrolled(int i) {
    }
}
