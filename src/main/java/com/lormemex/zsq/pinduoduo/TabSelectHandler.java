/*
 * Records the selected tab on the activity, loads that page the first time it is shown unless it
 * is position 0, and applies the activity's refresh setting to that page.
 */
package com.lormemex.zsq.pinduoduo;

import com.lormemex.zsq.tab.widget.TabSelectListener;

class TabSelectHandler implements TabSelectListener {
    final Pinduoduoyh activity;

    TabSelectHandler(Pinduoduoyh activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onTabSelected(int position) {

        activity.currentTab = position;
        // Position 0 is not loaded from here.
        if(position>0) {

            activity.pages.get(position).ensureLoaded();
        }
        // refreshLayout exists only after ensureLoaded or setOn搜索 has built that page.
        activity.pages.get(position).refreshLayout.setEnabled(activity.refreshEnabled);
    }
}
