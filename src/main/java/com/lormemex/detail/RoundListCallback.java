/*
 * Turns a loaded JSON array of rounds into three parallel string arrays on Activitymrbj, then
 * builds that screen by calling owner.init(). An empty array instead closes the loading dialog and
 * finishes the activity. Only onLoaded does any work; the keyed and error-code callbacks are left
 * empty.
 */
package com.lormemex.detail;

import org.json.JSONArray;
import org.json.JSONException;

import com.lormemex.zsq.net.lei.goodslist.ProductCategoryLoader;

	class RoundListCallback implements ProductCategoryLoader.LoadCallback {
        final Activitymrbj owner;

        RoundListCallback(Activitymrbj activity) {
            owner = activity;
        }

        @Override
        public void onLoaded(JSONArray array) {
            if (array.length()>0) {
                // All three arrays get the array's length, so one index i refers to the same round
                // in names, ids and states.
                owner.categoryNames = new String[array.length()];
                owner.categoryIds = new String[array.length()];
                owner.categoryStates = new String[array.length()];
                for(int i = 0; i< array.length(); i++){
                    try {

                        // For an element {round_show: "A", over: "B", round: "r", round_type: "t"}
                        // this builds the name "A<br /><small>B</small>", the id "r&round_type=t"
                        // and the state "B". If more than one element has is_current equal to 1,
                        // the last one sets currentIndex.
                        owner.categoryNames[i] =array.getJSONObject(i).optString("round_show")+ "<br /><small>"+array.getJSONObject(i).optString("over")+"</small>";
                        owner.categoryIds[i] = array.getJSONObject(i).optString("round")+"&round_type="+array.getJSONObject(i).optString("round_type");

                        owner.categoryStates[i] = array.getJSONObject(i).optString("over");
                        //一开始加载的，所以选中要选到当前时间
                        if (array.getJSONObject(i).optInt("is_current")==1) {
                            owner.currentIndex = i;
                        }
                    } catch (JSONException e) {
                        // On a bad element the name falls back to "未知" and the id to an empty
                        // string, while categoryStates[i] is left null.
                        e.printStackTrace();

                        owner.categoryNames[i] = "未知";
                        owner.categoryIds[i] = "";
                    }
                }
                // init() runs before the loading dialog is dismissed, so the arrays and
                // currentIndex must already be filled in when it is called.
                owner.init();

                owner.loadingDialog.dismiss();
            } else {
                owner.loadingDialog.dismiss();
                owner.finish();
            }

        }

        @Override
        public void onLoadedWithKey(JSONArray array, String startPage) {
        }

        @Override
        public void onLoadedWithCode(JSONArray array, String error, int errorCode) {
        }
    }
