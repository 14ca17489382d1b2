/*
 * Stores the loaded detail JSON on the owning okxiangqingpdd screen. Unless the primary loader is
 * silent, it also marks the header ready and asks the screen to re-check readiness; list results
 * are ignored.
 */
package com.lormemex.detail;

import com.lormemex.zsq.pinduoduo.GoodsDetailLoader.DetailCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class DataCallback implements DetailCallback {
    final okxiangqingpdd owner;
    DataCallback(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public void onListLoaded(JSONArray array) {
    }

    public void onDetailLoaded(JSONObject object) {
        owner.responseJson = object;
        if (!owner.primaryLoader.silent) {
            owner.headerReady = true;
            owner.onDetailReady();
        }
    }
}
