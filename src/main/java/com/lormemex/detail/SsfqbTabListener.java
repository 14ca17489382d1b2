package com.lormemex.detail;

import com.lormemex.zsq.tab.TabStrip;

/**
 * Keeps the activity's current index and each page's refresh state in step with the selected tab.
 */
class SsfqbTabListener implements TabStrip.OnTabListener {
    private final Activityssfqb activity;

    SsfqbTabListener(Activityssfqb activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onTabSelected(int position) {
        // The index is stored before the page is touched, so it is set even if the load throws.
        activity.currentIndex = position;
        // Position 0 is never loaded from here; only later tabs call load() on selection.
        if (position > 0)
            activity.pages.get(position).load();
        activity.pages.get(position).refreshLayout.setEnabled(activity.refreshEnabled);
    }


}
