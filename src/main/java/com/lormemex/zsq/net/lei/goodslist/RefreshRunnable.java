package com.lormemex.zsq.net.lei.goodslist;

class RefreshRunnable implements Runnable {
    final oku75afu62a2u699cu53efu89c6 owner;

    RefreshRunnable(oku75afu62a2u699cu53efu89c6 page) {
        this.owner = page;
    }

    @Override
    public void run() {
        this.owner.refreshLayout.setRefreshing(true);
        this.owner.loadData();
    }
}
