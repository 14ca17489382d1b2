/*
 * Ends a refresh of ok大主页 on a message of any kind: while the activity is still set, it stops the
 * spinner and tells categoryAdapter that the refresh is complete.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.os.Message;

class RefreshDoneHandler extends ActivityHandler
{
    final ok大主页 owner;

    RefreshDoneHandler(ok大主页 homeFragmentView, Activity activity)
    {
        super(activity);
        owner = homeFragmentView;
    }

    @Override
    public void dispatchMessage(Message message)
    {
        super.dispatchMessage(message);
        if (activity != null)
        {
            owner.refreshLayout.setRefreshing(false);
            owner.categoryAdapter.onRefreshComplete();
        }
    }
}
