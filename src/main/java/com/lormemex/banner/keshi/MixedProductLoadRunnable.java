package com.lormemex.banner.keshi;


/**
 * Posted for the first load of the group-buy list: shows the spinner, then asks for the first
 * page.
 */
class MixedProductLoadRunnable implements Runnable {
    final MixedProductView owner;

    MixedProductLoadRunnable(MixedProductView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadMore();
    }
}
