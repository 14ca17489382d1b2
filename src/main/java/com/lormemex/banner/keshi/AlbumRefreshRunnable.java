package com.lormemex.banner.keshi;


/**
 * Posted for the first load of the buyer album: shows the spinner, then asks for the first page.
 */
class AlbumRefreshRunnable implements Runnable {
    final ok买家相册 owner;

    AlbumRefreshRunnable(ok买家相册 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.reload();
    }
}
