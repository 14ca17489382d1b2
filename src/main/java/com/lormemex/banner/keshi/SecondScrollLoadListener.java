/*
 * On scroll-state changes, reads the first visible row's position from its tag, shows topButton
 * past row 2, and asks the GoodsListView loader for the next page near the end of the list. The
 * dirty flag, cleared by SecondListDataCallback, blocks a second request until a page arrives.
 */
package com.lormemex.banner.keshi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SecondScrollLoadListener extends RecyclerView.OnScrollListener
{
    final GoodsListView owner;

    SecondScrollLoadListener(GoodsListView owner2)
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
                // Tags are expected to be integer strings holding the row position; untagged rows
                // skip the update.
                if (view.getTag() != null)
                {
                    updateLoadState(recyclerView, Integer.parseInt(view.getTag().toString()), linearLayoutManager.getChildCount(), owner.adapter.getItemCount());
                }
            }
        }
    }

    public void updateLoadState(RecyclerView recyclerView, int firstPosition, int visibleItemCount, int totalItemCount)
    {
        if (firstPosition > 2)
        {
            owner.topButton.setVisibility(View.VISIBLE);
        } else
        {
            owner.topButton.setVisibility(View.GONE);
        }
        // A request fires when fewer than 3 rows remain below the visible ones: with first 10, 8
        // visible and 20 total, 18 > 17 triggers it.
        if (owner.hasMore && !owner.dirty && (firstPosition + visibleItemCount) > (totalItemCount - 3))
        {
            owner.dirty = true;
            // 20 items loaded gives page 20 / 20 + 1 = 2 as the next one.
            int size = (owner.adapter.items.size() / 20) + 1;
            owner.loader.loadPage(size);
        }
    }
}
