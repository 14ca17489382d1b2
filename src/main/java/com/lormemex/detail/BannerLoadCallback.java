/*
 * Takes the JSON array from VideoLoader for an Activitymkyy page, stops its pull-to-refresh
 * spinner, and rebuilds the adapter's items from each entry's picurl, name and linkurl.
 */
package com.lormemex.detail;

import com.lormemex.zsq.net.goods.VideoLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerLoadCallback implements VideoLoader.VideoListener {
    final Activitymkyy owner;

    BannerLoadCallback(Activitymkyy owner) {
        this.owner = owner;
    }

    @Override
    public void onVideosLoaded(JSONArray array) {
        owner.refreshLayout.setRefreshing(false);
        // The list is replaced, not appended to, so each load shows only the latest array.
        owner.adapter.items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                owner.adapter.items.add(owner.adapter.createItem(obj.getString("picurl"), obj.getString("name"), obj.getString("linkurl")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.notifyDataSetChanged();
    }
}
