package com.lormemex.banner.keshi;


/** Posted for the first load of the ask list: shows the spinner, then asks for the first page. */
class OverlayProductLoadRunnable implements Runnable {
    final OverlayProductView owner;

    OverlayProductLoadRunnable(OverlayProductView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadMore();
    }
}
