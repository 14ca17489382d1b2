package com.lormemex.banner.keshi;


/** Posted for the first load of the home feed page: shows the spinner, then asks for the first page. */
class HomeFeedRefreshRunnable implements Runnable {
    final ok主页 owner;

    HomeFeedRefreshRunnable(ok主页 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.reload();
    }
}
