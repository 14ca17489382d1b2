/*
 * Turns on the Activitymkyy refresh indicator, then starts its loadData.
 */
package com.lormemex.detail;

class RefreshRunnable implements Runnable {
    final Activitymkyy owner;
    RefreshRunnable(Activitymkyy activity) {
        this.owner = activity;
    }

    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadData();
    }
}
