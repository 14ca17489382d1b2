/*
 * Fills the GoodsListView adapter from Cat5GoodsLoader. refreshItems replaces the items with a
 * first page, notifies the optional callback and scrolls to the top, while appendItems adds a
 * later page. Both set hasMore from the page size and clear dirty, the flag
 * SecondScrollLoadListener sets before it asks for a page.
 */
package com.lormemex.banner.keshi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.goods.Cat5GoodsLoader;

class SecondListDataCallback implements Cat5GoodsLoader.Cat5Listener
{
    final GoodsListView owner;

    SecondListDataCallback(GoodsListView owner2)
    {
        owner = owner2;
    }

    @Override
    public void appendItems(JSONArray moreGoods)
    {
        for (int i = 0; i < moreGoods.length(); i++)
        {
            try
            {
                owner.adapter.items.add(moreGoods.getJSONObject(i));
            } catch (JSONException e)
            {
                // A malformed entry is skipped, and the rest of the page still loads.
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadMoreVisible(true);
        // Only a full page of 20 keeps hasMore true; a page of 12 items, or of none, stops further
        // requests.
        if (moreGoods.length() == 20)
        {
            owner.adapter.setLoadingState(true);
            owner.hasMore = true;
        } else
        {
            owner.adapter.setLoadingState(false);
            owner.hasMore = false;
        }
        owner.adapter.notifyDataSetChanged();
        owner.dirty = false;
    }

    @Override
    public void refreshItems(JSONArray newGoods)
    {
        owner.refreshLayout.setRefreshing(false);
        // A fresh list drops the earlier rows before the new page is added.
        owner.adapter.items = new ArrayList<>();
        if (owner.callback != null)
        {
            owner.callback.onRefreshed();
        }
        for (int i = 0; i < newGoods.length(); i++)
        {
            try
            {
                owner.adapter.items.add(newGoods.getJSONObject(i));
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadMoreVisible(true);
        if (newGoods.length() == 20)
        {
            owner.adapter.setLoadingState(true);
            owner.hasMore = true;
        } else
        {
            owner.adapter.setLoadingState(false);
            owner.hasMore = false;
        }
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.notifyDataSetChanged();
        // dirty is cleared only after the adapter is notified, so the next page request waits
        // until these rows are in place.
        owner.dirty = false;
    }
}
