package com.lormemex.banner.keshi;


/**
 * Posted for the first load of the category goods grid: shows the spinner, then asks for the first
 * page.
 */
class ProductFirstLoadRunnable implements Runnable {
    final CategoryProductView2 owner;

    ProductFirstLoadRunnable(CategoryProductView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshData();
    }
}
