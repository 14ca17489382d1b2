/*
 * Handles loader results for okxiangqingpdd. A list replaces the adapter's secondaryItems and
 * refreshes everything. A detail object is bound with false as the second argument, and then the
 * loading dialog is dismissed.
 */
package com.lormemex.detail;

import java.util.ArrayList;

import com.lormemex.zsq.pinduoduo.GoodsDetailLoader.DetailCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListCallback implements DetailCallback {
    final okxiangqingpdd owner;
    ListCallback(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public void onListLoaded(JSONArray array) {
        owner.adapter.secondaryItems = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            // An entry that is not a JSON object is printed and skipped, and the rest still load.
            try {
                owner.adapter.secondaryItems.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.adapter.refreshAll();
    }

    public void onDetailLoaded(JSONObject object) {
        owner.bindDetail(object, false);
        owner.loadingDialog.dismiss();
    }
}
