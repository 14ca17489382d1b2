package com.lormemex.banner.keshi;


/**
 * Posted for the first load of the one-cent purchase list: shows the spinner, then asks for the
 * first page.
 */
class BuyRefreshRunnable implements Runnable {
    final ok一分购 owner;

    BuyRefreshRunnable(ok一分购 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadMore();
    }
}
