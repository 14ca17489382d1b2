package com.lormemex.banner.keshi;


/**
 * Posted for the first load of the buyer album: shows the spinner, then asks for the first page.
 */
class AlbumRefreshRunnable implements Runnable {
    final oku4e70u5bb6u76f8u518c owner;

    AlbumRefreshRunnable(oku4e70u5bb6u76f8u518c owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.reload();
    }
}
