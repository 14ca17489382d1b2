/*
 * Handles messages for ok大主页 only while the activity is still set: what 0 shows badgeTopView, and
 * any other value creates a new PendingAction on the owner.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.os.Message;
import android.view.View;

class DelayedShowHandler extends ActivityHandler
{
    final ok大主页 owner;

    DelayedShowHandler(ok大主页 homeFragmentView, Activity activity)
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
            if (message.what == 0)
            {
                owner.badgeTopView.setVisibility(View.VISIBLE);
            } else
            {
                // The instance is not kept, so any effect has to come from its constructor.
                owner.new PendingAction();
            }
        }
    }
}
