/*
 * A Runnable that turns on the GoodsListView refresh spinner and then calls refreshData, so the
 * first load looks like a pull-to-refresh.
 */
package com.lormemex.banner.keshi;

class SecondInitialRefreshTask implements Runnable
{
    final GoodsListView owner;

    SecondInitialRefreshTask(GoodsListView owner2)
    {
        owner = owner2;
    }

    @Override
    public void run()
    {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshData();
    }
}
