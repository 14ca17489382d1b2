package com.lormemex.banner.keshi;


/**
 * Posted for the first load of the shop goods list: shows the spinner, then asks for the first
 * page.
 */
class PostRefreshRunnable implements Runnable {
    final CategoryListView owner;

    PostRefreshRunnable(CategoryListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadData();
    }
}
