/*
 * Banner click handler: parses the text stored in field 5 of the clicked hengxiangbanner_lunbo
 * item as JSON and hands it to UrlRouter.handleJumpJson.
 */
package com.lormemex.banner.keshi;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONException;
import org.json.JSONObject;

class HomeAdJsonCallback implements BannerPager.IndexCallback {
	final HomeFragmentView host;

	HomeAdJsonCallback(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void onIndexClick(int index) {
		JSONObject json;
		try {
			json = new JSONObject(host.hengxiangbanner_lunbo.getItemField(index, 5));
		} catch (JSONException e) {
			// Text that isn't valid JSON is still routed, as an empty object.
			e.printStackTrace();
			json = new JSONObject();
		}
		UrlRouter.handleJumpJson(json, host.getContext());
	}
}
