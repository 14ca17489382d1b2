/*
 * On tap, scrolls the owner's list back to the first row, reloads its pages, hides the back-to-top
 * button, then calls refreshFriends on the hosting Zhuye activity.
 */
package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.detail.Zhuye;

class BackToTopClickListener implements View.OnClickListener
{
    final ok发现类别 owner;

    BackToTopClickListener(ok发现类别 owner2)
    {
        owner = owner2;
    }

    @Override
    public void onClick(View v)
    {
        owner.recyclerView.scrollToPosition(0);
        owner.pageLoader.reload();
        owner.backToTop.setVisibility(View.GONE);
        // A context that is not a Zhuye throws on the cast; catching it keeps the scroll, reload
        // and hide above in effect.
        try
        {
            Zhuye activity = (Zhuye)owner.getContext();
            activity.refreshFriends();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
