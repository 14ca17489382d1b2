package com.lormemex.banner.keshi;

/**
 * Shows the spinner before the first load, so it looks like a pull-to-refresh.
 */
class SecondInitialRefreshTask implements Runnable
{
    final oku5546u5b66u9662 owner;

    SecondInitialRefreshTask(oku5546u5b66u9662 owner2)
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
