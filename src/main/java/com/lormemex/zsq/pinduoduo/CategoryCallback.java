/*
 * Turns the category list from GoodsListLoader into the activity's parallel titles and categoryIds
 * arrays, then builds the tabs and closes the loading dialog. An empty list closes the dialog and
 * finishes the activity instead. onPage and onItems do nothing here, so this callback only reacts
 * to the category request.
 */
package com.lormemex.zsq.pinduoduo;

import org.json.JSONArray;
import org.json.JSONException;

class CategoryCallback implements GoodsListLoader.ListCallback {
    final Pinduoduoyh pinduoduoyh;

    CategoryCallback(Pinduoduoyh pinduoduoyh) {
        this.pinduoduoyh = pinduoduoyh;
    }

    @Override
    public void onCategories(JSONArray dataArray) {


        if(dataArray.length()>0){

            // slot 0 is reserved for the leading tab
            this.pinduoduoyh.titles = new String[dataArray.length()+1];
            this.pinduoduoyh.categoryIds = new String[dataArray.length()+1];
            this.pinduoduoyh.titles[0] = "";
            this.pinduoduoyh.categoryIds[0] = "";
            for (int j =0;j<dataArray.length();j++) {
                try {
                    this.pinduoduoyh.titles[j+1] = dataArray.getJSONObject(j).optString("name");
                    this.pinduoduoyh.categoryIds[j+1] =  dataArray.getJSONObject(j).optString("");
                } catch (JSONException e) {
                    // A bad entry keeps its slot with empty strings, so titles and categoryIds
                    // stay aligned index by index.
                    e.printStackTrace();
                    this.pinduoduoyh.titles[j+1] = "";
                    this.pinduoduoyh.categoryIds[j+1] =  "";
                }
            }
            // initTabs runs only after both arrays are completely filled, because it builds the
            // tabs from them.
            this.pinduoduoyh.initTabs();
            this.pinduoduoyh.loadingDialog.dismiss();
        }else{
            this.pinduoduoyh.loadingDialog.dismiss();
            this.pinduoduoyh.finish();
        }
    }

    @Override
    public void onPage(JSONArray data) {

    }

    @Override
    public void onItems(JSONArray items, int code, String authUrl) {

    }



}
