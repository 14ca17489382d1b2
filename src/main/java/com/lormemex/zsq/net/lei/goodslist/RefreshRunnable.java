/*
 * Shows the pull-to-refresh spinner first, then calls refresh on the owning page.
 */
package com.lormemex.zsq.net.lei.goodslist;

class RefreshRunnable implements Runnable {
    final ProductRankPage owner;

    RefreshRunnable(ProductRankPage page) {
        this.owner = page;
    }

    @Override
    public void run() {
        this.owner.swLayout.setRefreshing(true);
        this.owner.refresh();
    }
}
