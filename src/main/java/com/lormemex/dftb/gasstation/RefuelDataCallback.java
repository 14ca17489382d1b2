/*
 * Receives order pages from the fetcher and feeds them into the owner's adapter. onOrdersLoaded
 * replaces the list after a refresh, and onMoreOrdersLoaded appends a further page. Both treat a
 * batch of 20 or more rows as a sign that another page may exist and set the owner's hasMore flag,
 * which RefuelScrollListener reads. Both also clear loadingMore, so the next page request can be
 * issued.
 */
package com.lormemex.dftb.gasstation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class RefuelDataCallback implements OrderListFetcher.OrderListCallback {
    final OilOrderListView owner;

    RefuelDataCallback(OilOrderListView owner) {
        this.owner = owner;
    }

    @Override
    public void onMoreOrdersLoaded(JSONArray orders) {
        for (int i = 0; i < orders.length(); ++i) {
            try {
                // A row that isn't a JSON object is logged and skipped, so the rest of the page
                // still loads.
                owner.adapter.items.add(orders.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        // Example: a full page of 20 rows keeps paging on, while 19 rows marks the end of the list
        // and turns the load-more state off.
        if (orders.length() >= 20) {
            owner.adapter.setLoadMoreState(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadMoreState(false);
            owner.hasMore = false;
        }
        owner.adapter.notifyDataSetChanged();
        owner.loadingMore = false;
    }

    @Override
    public void onOrdersLoaded(JSONArray orders) {
        owner.refreshLayout.setRefreshing(false);
        // A new list replaces the old one, so a refresh drops every page loaded before it.
        owner.adapter.items = new ArrayList<>();
        for (int i = 0; i < orders.length(); ++i) {
            try {
                owner.adapter.items.add(orders.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        if (orders.length() >= 20) {
            owner.adapter.setLoadMoreState(true);
            owner.hasMore = true;
        } else {
            owner.adapter.setLoadMoreState(false);
            owner.hasMore = false;
        }
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.notifyDataSetChanged();
        owner.loadingMore = false;
    }
}
