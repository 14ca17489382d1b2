package com.lormemex.banner.keshi;


/**
 * Posted for the first load of the 9.9 category list: shows the spinner, then asks for the first
 * page.
 */
class CategoryProductLoadRunnable implements Runnable {
    final CategoryProductView owner;

    CategoryProductLoadRunnable(CategoryProductView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadMore();
    }
}
