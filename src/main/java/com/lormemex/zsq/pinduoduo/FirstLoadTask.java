package com.lormemex.zsq.pinduoduo;

/** Posted for the first load of the Pinduoduo goods list: shows the spinner, then asks for the first page. */
class FirstLoadTask implements Runnable {
    final GoodsListView owner;

    FirstLoadTask(GoodsListView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadNextPage();
    }
}
