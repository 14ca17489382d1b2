/*
 * Pull-to-refresh on GoodsListView calls refreshData, the same entry point that
 * SecondInitialRefreshTask uses.
 */
package com.lormemex.banner.keshi;

import android.support.v4.widget.SwipeRefreshLayout;

class SecondRefreshTriggerListener implements SwipeRefreshLayout.OnRefreshListener
{
    final GoodsListView owner;

    SecondRefreshTriggerListener(GoodsListView owner2)
    {
        owner = owner2;
    }

    @Override
    public void onRefresh()
    {
        owner.refreshData();
    }
}
