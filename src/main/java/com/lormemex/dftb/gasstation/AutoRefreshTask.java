/*
 * Posted as a Runnable, it shows the owner's refresh spinner before calling its refresh, so an
 * automatic reload looks the same as a manual pull.
 */
package com.lormemex.dftb.gasstation;

class AutoRefreshTask implements Runnable {
    final OilOrderListView owner;

    AutoRefreshTask(OilOrderListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.refresh();
    }
}
