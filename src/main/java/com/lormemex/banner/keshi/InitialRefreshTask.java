package com.lormemex.banner.keshi;

/**
 * Shows the spinner before loading, so the first load looks the same as a pull-to-refresh.
 */
class InitialRefreshTask implements Runnable
{
    final oku53d1u73b0u7c7bu522b owner;

    InitialRefreshTask(oku53d1u73b0u7c7bu522b categoryItemView3)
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
