/*
 * A Runnable that shows the refresh spinner of ok发现类别 and then calls refreshData, so the first
 * load looks like a pull-to-refresh.
 */
package com.lormemex.banner.keshi;

class InitialRefreshTask implements Runnable
{
    final ok发现类别 owner;

    InitialRefreshTask(ok发现类别 categoryItemView3)
    {
        owner = categoryItemView3;
    }

    @Override
    public void run()
    {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshData();
    }
}
