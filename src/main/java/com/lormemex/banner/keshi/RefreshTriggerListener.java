/*
 * Pull-to-refresh on ok发现类别 calls refreshData, the same entry point that InitialRefreshTask uses.
 */
package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshTriggerListener implements SwipeRefreshLayout.OnRefreshListener
{
    final ok发现类别 owner;

    RefreshTriggerListener(ok发现类别 owner2)
    {
        owner = owner2;
    }

    @Override
    public void onRefresh()
    {
        owner.refreshData();
    }
}
