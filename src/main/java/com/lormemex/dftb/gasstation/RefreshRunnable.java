/*
 * Posted by lazyLoad: turns the refresh spinner on, then starts the first-page load.
 */
package com.lormemex.dftb.gasstation;

class RefreshRunnable implements Runnable {
    final OilPriceView owner;
    RefreshRunnable(OilPriceView owner1){owner = owner1;}
    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.refresh();
    }
}
