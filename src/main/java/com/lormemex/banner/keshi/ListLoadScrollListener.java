/*
 * Watches scroll-state changes of the ok发现类别 list. From the first visible row's position it shows
 * or hides the floating window and the back-to-top button, and it requests the next page near the
 * end of the list. The request sets the owner's loading flag, which ListDataCallback clears when
 * the page arrives, so this listener starts no second request until then.
 */
package com.lormemex.banner.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ListLoadScrollListener extends RecyclerView.OnScrollListener
{
    final ok发现类别 owner;

    ListLoadScrollListener(ok发现类别 owner2)
    {
        owner = owner2;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager)
        {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
            if (linearLayoutManager.getChildCount() > 0)
            {
                View view = linearLayoutManager.getChildAt(0);
                // Each row's tag is expected to hold its adapter position as an integer string;
                // untagged rows skip the update.
                if (view.getTag() != null)
                {
                    updateLoadState(recyclerView, Integer.parseInt(view.getTag().toString()), linearLayoutManager.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }
    }

    public void updateLoadState(RecyclerView recyclerView, int firstPosition, int visibleItemCount, int totalItemCount)
    {
        if (owner.footerEnabled)
        {
            // Once the first visible row is past the last entry of adapter.items, the floating
            // window is shown; otherwise it is hidden.
            if (firstPosition >= owner.adapter.items.size())
            {
                owner.floatingWindow.setVisibility(View.VISIBLE);
            } else
            {
                owner.floatingWindow.setVisibility(View.GONE);
            }
        }
        if (firstPosition > 2)
        {
            owner.backToTop.setVisibility(View.VISIBLE);
        } else
        {
            owner.backToTop.setVisibility(View.GONE);
        }
        // Loading starts when the rows below the visible ones number fewer than 3: with first 15,
        // 4 visible and 20 total, 19 > 17 triggers it.
        if (owner.hasMore && !owner.loading && (firstPosition + visibleItemCount) > (totalItemCount - 3))
        {
            owner.loading = true;
            // The next page number comes from the goods already loaded: 40 goods gives page 40 /
            // 20 + 1 = 3.
            int size = (owner.adapter.goods.size() / 20) + 1;
            owner.pageLoader.loadPage(size);
        }
    }
}
