package com.lormemex.detail;

/**
 * Refreshes Zhuye's home, shop and friends views and then its top bar, in that order, whenever
 * this Refreshable is asked to refresh.
 */
class RefreshCallback4 implements com.lormemex.dftb.sousuo.Refreshable {
    final Zhuye homeActivity;

    RefreshCallback4(Zhuye homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void refresh() {
        homeActivity.homeView.refresh();
        homeActivity.shopView.refresh();
        homeActivity.friendsView.refresh();
        homeActivity.topBar.refresh();
    }
}
