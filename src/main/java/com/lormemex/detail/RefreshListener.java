package com.lormemex.detail;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Maps a SwipeRefreshLayout pull on Activitymkyy to a call of its reload method, which performs
 * the actual refresh.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final Activitymkyy listActivity;

    RefreshListener(Activitymkyy listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onRefresh() {
        listActivity.reload();
    }
}
