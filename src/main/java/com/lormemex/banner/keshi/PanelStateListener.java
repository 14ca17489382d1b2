/*
 * Reacts to Leitab panel events on ok发现类别 by driving its floating window. The open, expand,
 * collapse and hide handlers each first make the window visible at y 0 if it was gone, then apply
 * their action. onPanelOpened also syncs hintView with whether the window is showing. reloadData
 * copies the window's selection to the side menu and its params to the page loader, then reloads.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import android.widget.AbsoluteLayout;

class PanelStateListener implements Leitab.TabListener
{
    final ok发现类别 owner;

    PanelStateListener(ok发现类别 owner2)
    {
        owner = owner2;
    }

    @Override
    public void onPanelOpened()
    {
        if (owner.floatingWindow.getVisibility() == View.GONE)
        {
            // The window sits in an AbsoluteLayout, so its params are cast to that type and y is
            // reset to 0 to pin it to the top before it becomes visible.
            AbsoluteLayout.LayoutParams absoluteLayout = (AbsoluteLayout.LayoutParams)owner.floatingWindow.getLayoutParams();
            int y = 0;
            absoluteLayout.y = y;
            owner.floatingWindow.setLayoutParams(absoluteLayout);
            owner.floatingWindow.setVisibility(View.VISIBLE);
        }
        // hintView mirrors isShowing, so the hint appears only while the window reports itself as
        // shown.
        if (owner.floatingWindow.isShowing())
        {
            owner.hintView.setVisibility(View.VISIBLE);
        } else
        {
            owner.hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void expandPanel()
    {
        if (owner.floatingWindow.getVisibility() == View.GONE)
        {
            AbsoluteLayout.LayoutParams absoluteLayout = (AbsoluteLayout.LayoutParams)owner.floatingWindow.getLayoutParams();
            int y = 0;
            absoluteLayout.y = y;
            owner.floatingWindow.setLayoutParams(absoluteLayout);
            owner.floatingWindow.setVisibility(View.VISIBLE);
        }
        owner.floatingWindow.expand();
    }

    @Override
    public void collapsePanel()
    {
        if (owner.floatingWindow.getVisibility() == View.GONE)
        {
            AbsoluteLayout.LayoutParams absoluteLayout = (AbsoluteLayout.LayoutParams)owner.floatingWindow.getLayoutParams();
            int y = 0;
            absoluteLayout.y = y;
            owner.floatingWindow.setLayoutParams(absoluteLayout);
            owner.floatingWindow.setVisibility(View.VISIBLE);
        }
        owner.floatingWindow.collapse();
    }

    @Override
    public void hidePanel()
    {
        if (owner.floatingWindow.getVisibility() == View.GONE)
        {
            AbsoluteLayout.LayoutParams absoluteLayout = (AbsoluteLayout.LayoutParams)owner.floatingWindow.getLayoutParams();
            int y = 0;
            absoluteLayout.y = y;
            owner.floatingWindow.setLayoutParams(absoluteLayout);
            owner.floatingWindow.setVisibility(View.VISIBLE);
        }
        owner.floatingWindow.hide();
    }

    @Override
    public void reloadData()
    {
        // The side menu and loader are updated before reload, so the reload uses the params just
        // read from the window.
        owner.sideMenu.showSelection(owner.floatingWindow.getSelection());
        owner.pageLoader.setParams(owner.floatingWindow.getParams());
        owner.pageLoader.reload();
    }
}
