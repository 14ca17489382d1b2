/*
 * Click handler for paomaluboinner_lunbo: field 5 of the clicked item is parsed as JSON and passed
 * to UrlRouter.handleJumpJson.
 */
package com.lormemex.banner.keshi;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONException;
import org.json.JSONObject;

class HomeJsonCallback implements BannerPager.IndexCallback {
	final HomeFragmentView host;

	HomeJsonCallback(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void onIndexClick(int index) {
		JSONObject json;
		try {
			json = new JSONObject(host.paomaluboinner_lunbo.getItemField(index, 5));
		} catch (JSONException e) {
			e.printStackTrace();
			// Invalid JSON is printed and an empty object is routed instead.
			json = new JSONObject();
		}
		UrlRouter.handleJumpJson(json, host.getContext());
	}
}
