/*
 * Receives StationListFetcher results for OilPriceView. onStationsLoaded appends a following page.
 * onStationsPageLoaded replaces the list with a first page, stops the refresh spinner and scrolls
 * to the top. Both store the new pageToken, set hasMore from the page size and clear loadingMore
 * so scrolling can request the next page.
 */
package com.lormemex.dftb.gasstation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PageLoadCallback implements StationListFetcher.StationListCallback {
    final OilPriceView owner;
    PageLoadCallback(OilPriceView owner1){owner = owner1;}

    @Override
    public void onStationsLoaded(JSONArray stations, String pageToken) {
        owner.pageToken= pageToken;
        // An item that fails to parse is skipped with a stack trace; the rest are still added.
        for(int i=0;i<stations.length();i++) {
            try {
                owner.adapter.items.add(stations.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.setLoadingVisible(true);
        // A page of 20 or more means more may follow: 20 stations sets hasMore, and 13 clears it.
        if(stations.length()>=20){
            owner.adapter.setLoadMoreState(true);
            owner.hasMore = true;
        }else{
            owner.adapter.setLoadMoreState(false);
            owner.hasMore = false;
        }

        owner.adapter.refreshAll();
        owner.loadingMore = false;
    }

    @Override
    public void onStationsPageLoaded(JSONArray stations, String pageToken, int currentPage) {
        owner.refreshLayout.setRefreshing(false);
        owner.pageToken= pageToken;
        // 清空数据
        owner.adapter.items = new ArrayList<>();
        owner.adapter.items = new ArrayList<JSONObject>();
        for (int i = 0; i < stations.length(); i++) {
            try {
                owner.adapter.items.add(stations.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        owner.adapter.setLoadingVisible(true);
        if(stations.length()>=20){
            owner.adapter.setLoadMoreState(true);
            owner.hasMore = true;
        }else{
            owner.adapter.setLoadMoreState(false);
            owner.hasMore = false;
        }
        // Scrolling to the top before refreshAll keeps the new first page from opening at the old
        // offset.
        owner.recyclerView.scrollToPosition(0);
        owner.adapter.refreshAll();
        owner.loadingMore = false;
    }
}
