package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * The swipe gesture goes straight to the owner's full refresh.
 */
class RefreshTriggerListener implements SwipeRefreshLayout.OnRefreshListener
{
    final oku53d1u73b0u7c7bu522b owner;

    RefreshTriggerListener(oku53d1u73b0u7c7bu522b owner2)
    {
        owner = owner2;
    }

    @Override
    public void onRefresh()
    {
        owner.refreshData();
    }
}
