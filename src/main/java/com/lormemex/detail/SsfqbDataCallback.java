/*
 * Fills the category tabs of Activityssfqb from a ProductRankLoader result. A non-empty array
 * becomes two parallel arrays, names from title and ids from cid, after which the activity builds
 * its tabs with init and the loading dialog closes. An empty array closes both the dialog and the
 * screen. The tag-based callbacks do nothing.
 */
package com.lormemex.detail;

import com.lormemex.zsq.net.lei.goodslist.ProductRankLoader;

import org.json.JSONArray;
import org.json.JSONException;

class SsfqbDataCallback implements ProductRankLoader.ResultCallback {
        private final Activityssfqb activity;

        SsfqbDataCallback(Activityssfqb activity) {
            this.activity = activity;
        }

        @Override
        public void onLoaded(JSONArray jSONArray) {
            if (jSONArray.length() > 0) {
                // Both arrays have the result's length, so categoryNames[i] and categoryIds[i]
                // always describe the same entry.
                activity.categoryNames = new String[jSONArray.length()];
                activity.categoryIds = new String[jSONArray.length()];
                for (int i = 0; i < jSONArray.length(); i++) {
                    try {
                        activity.categoryNames[i] = jSONArray.getJSONObject(i).optString("title");
                        activity.categoryIds[i] = jSONArray.getJSONObject(i).optString("cid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        activity.categoryNames[i] = "未知";
                        activity.categoryIds[i] = "";
                    }
                }
                // init runs only after every slot is filled, and the dialog is dismissed
                // afterwards.
                activity.init();
                activity.loadingDialog.dismiss();
            } else {
                activity.loadingDialog.dismiss();
                activity.finish();
            }
        }

        @Override
        public void onLoadedWithTag(JSONArray jSONArray, String str) {
        }

        @Override
        public void onLoadedWithTagIndex(JSONArray jSONArray, String str, int index) {
        }
    }
