package com.lormemex.zsq.net.lei.goodslist;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the brand-sale categories: a "精选" (featured) tab with the empty id comes first, then
 * one tab per category (title, cid); the tabs are then built and the loading dialog closed. When
 * no category comes back the built-in tabs stay.
 */
class BrandCatesListener implements ActivityListLoader.Callback2 {
    final BrandTabLayout owner;

    BrandCatesListener(BrandTabLayout layout) {
        this.owner = layout;
    }

    @Override
    public void onItems(JSONArray items) {
        if (items.length() > 0) {
            String[] titles = new String[items.length() + 1];
            String[] ids = new String[items.length() + 1];
            titles[0] = "精选";
            ids[0] = "";
            for (int i = 0; i < items.length(); i++) {
                try {
                    JSONObject cate = items.getJSONObject(i);
                    titles[i + 1] = cate.optString("title");
                    ids[i + 1] = cate.optString("cid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    titles[i + 1] = "未知";
                    ids[i + 1] = "";
                }
            }
            owner.tab_biaoti = titles;
            owner.tab_id = ids;
        }
        owner.reloadTabs();
        owner.loadingDialog.dismiss();
    }

    @Override
    public void onItemsPaged(JSONArray items, String cursor, int countdown) {
    }

    @Override
    public void onItemsWithCursor(JSONArray items, String cursor) {
    }
}
