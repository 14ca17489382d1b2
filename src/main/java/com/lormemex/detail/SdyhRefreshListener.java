package com.lormemex.detail;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the first-order deals screen: reloads the category shown in the header.
 */
class SdyhRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Aativitysdyh activity;

    SdyhRefreshListener(Aativitysdyh a) {
        activity = a;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
