/*
 * On tap, scrolls the GoodsListView list to the top, loads its first page, hides topButton, then
 * calls refreshFriends on the hosting Zhuye activity.
 */
package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.detail.Zhuye;

class SecondBackToTopClickListener implements View.OnClickListener
{
    final GoodsListView owner;

    SecondBackToTopClickListener(GoodsListView owner2)
    {
        owner = owner2;
    }

    @Override
    public void onClick(View v)
    {
        owner.recyclerView.scrollToPosition(0);
        owner.loader.loadFirstPage();
        owner.topButton.setVisibility(View.GONE);
        // A context that is not a Zhuye throws on the cast; the exception is caught, so the list
        // reset above still stands.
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
