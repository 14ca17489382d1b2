package com.lormemex.detail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.lei.goodslist.ProductGridLoader;

/**
 * Receives the DongDong flash-sale categories (title, cid) and builds the tabs from them. When
 * none come back the built-in categories are used, so the screen always gets its tabs.
 */
class DdqLoadCallback implements ProductGridLoader.LoadCallback {
    final Activityddq activity;

    DdqLoadCallback(Activityddq a) {
        activity = a;
    }

    @Override
    public void onLoaded(JSONArray categories) {
        if (categories.length() > 0) {
            String[] titles = new String[categories.length()];
            String[] ids = new String[categories.length()];
            for (int i = 0; i < categories.length(); i++) {
                try {
                    JSONObject category = categories.getJSONObject(i);
                    titles[i] = category.optString("title");
                    ids[i] = category.optString("cid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    titles[i] = "未知";
                    ids[i] = "";
                }
            }
            // The three arrays stay index-aligned; a category's code is its id.
            activity.titles = titles;
            activity.tabIds = ids;
            activity.tabCodes = ids.clone();
        }
        activity.loadingDialog.dismiss();
        activity.reload();
    }
}
