/*
 * Receives the category list for Activityjrzsz. It fills the parallel titles and tabIds arrays
 * from each entry's title and cid, then rebuilds the tabs with reload. An empty list closes the
 * screen instead.
 */
package com.lormemex.detail;

import com.lormemex.zsq.net.lei.goodslist.ProductRankLoader;

import org.json.JSONArray;
import org.json.JSONException;

class CategoryLoadCallback implements ProductRankLoader.ProductRankCallback {
    final Activityjrzsz activity;

CategoryLoadCallback(Activityjrzsz categoryActivity) {
    this.activity = categoryActivity;
}

	@Override
	public void onLoaded(JSONArray data) {
		if (data.length()>0) {
			activity.titles=new String[data.length()];
			activity.tabIds=new String[data.length()];
			for (int i = 0; i < data.length(); i++) {
				try {
					activity.titles[i]=data.getJSONObject(i).optString("title");
					activity.tabIds[i]=data.getJSONObject(i).optString("cid");
				} catch (JSONException e) {
					e.printStackTrace();
					activity.titles[i]="未知";
					activity.tabIds[i]="";
				}
			}
			activity.reload();
			activity.loadingDialog.dismiss();
		}else{
			activity.loadingDialog.dismiss();
			activity.finish();
		}
	}

	@Override
	public void onLoaded(JSONArray goodsArray, String nextCp) {
	}
	@Override
	public void onLoaded(JSONArray goodsArray, String nextCp,int fanxian) {
	}	
}
