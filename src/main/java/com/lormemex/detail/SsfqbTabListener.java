/*
 * On tab selection, records the index in Activityssfqb, loads that page when needed, and applies
 * the activity's refresh-enabled flag to its swipe layout.
 */
package com.lormemex.detail;

import com.lormemex.zsq.tab.widget.TabSelectListener;

class SsfqbTabListener implements TabSelectListener {
    private final Activityssfqb activity;

    SsfqbTabListener(Activityssfqb activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onTabSelected(int position) {
        activity.currentIndex = position;
        // Position 0 is never loaded here; only pages above 0 call load when selected. Every
        // selection copies refreshEnabled onto the page's swipe layout.
        if (position > 0)
            activity.items.get(position).load();
        activity.items.get(position).swLayout.setEnabled(activity.refreshEnabled);
    }


}
