/*
 * Fills the dipingbannerdata strip from an AdRequest result. It sets the HTML tip and the avatar
 * image, reloads the items, then starts scrolling.
 */
package com.lormemex.banner.keshi;

import android.text.Html;
import android.view.View;

import com.lormemex.zsq.net.goods.AdRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;

class HomeBannerCallback implements AdRequest.AdListener {
	final HomeFragmentView host;

	HomeBannerCallback(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void onAdLoaded(JSONArray items, String tip, String avatarUrl) {
		// An empty result hides the strip and leaves its previous items and text untouched.
		if (items.length() == 0) {
			host.dipingbannerdata.setVisibility(View.GONE);
			return;
		}
		host.dipingbannerdata.titleView.setText(Html.fromHtml(tip));
		ImageLoader.getInstance().displayImage(avatarUrl, host.dipingbannerdata.iconView);

		host.dipingbannerdata.setVisibility(View.VISIBLE);
		// Cleared first so a repeat load replaces items instead of appending; an entry that fails
		// to parse is skipped and the rest still load.
		host.dipingbannerdata.clearItems();
		for (int k = 0; k < items.length(); k++) {
			try {
				host.dipingbannerdata.addItem(items.getJSONObject(k));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Scrolling restarts only after all items are in.
		host.dipingbannerdata.setInterval(5000);
		host.dipingbannerdata.startScroll(3);
	}
}
