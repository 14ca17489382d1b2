/*
 * Writes the home page's AdLoader results into HomeFragmentView. A type-1 ad item rebuilds the
 * hengxiangbanner_lunbo carousel, an ad list rebuilds pinlei1xiangxi.primaryItems, and a special
 * list goes to the hosting Zhuye's applyTabConfig. onAdItem, onAds and onLoadFailed each drop any
 * queued message 0 on host.mHandler and post a new one after 100 ms, so callbacks arriving close
 * together yield one delivery.
 */
package com.lormemex.banner.keshi;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lormemex.detail.Zhuye;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.keshi.model.BannerColorItem;
import com.lormemex.zsq.net.goods.AdLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDataListener implements AdLoader.AdCallback {
	final HomeFragmentView host;

	HomeDataListener(HomeFragmentView host) {
		this.host = host;
	}

	@Override
	public void onUnchanged() {
		host.stateFlag = true;
	}

	@Override
	public void onAdItem(JSONObject response) {
		int adType = response.optInt("type");

		if (adType == 1) {
			host.pinlei1xiangxi.bannerHolder.lunLayout.removeAllViews();

			List<BannerColorItem> bannerColors = new ArrayList<>();
			try {
				JSONArray jsonArray = response.getJSONArray("ads");
				if (jsonArray.length() > 0) {
					// A View can have only one parent, so the carousel is detached from its old
					// container before addView.
					ViewParent parent = host.hengxiangbanner_lunbo.getParent();
					if (parent != null) {
						ViewGroup vg = (ViewGroup) parent;
						vg.removeView(host.hengxiangbanner_lunbo);
					}

					ImageLoader.getInstance().displayImage(
							jsonArray.getJSONObject(0).getString("img_url"),
							host.pinlei1xiangxi.bannerHolder.lunImage,
							host.pinlei1xiangxi.placeholderOptions);
					host.pinlei1xiangxi.bannerHolder.lunImage.setVisibility(View.INVISIBLE);
					// -1, -1 are MATCH_PARENT width and height.
					host.pinlei1xiangxi.bannerHolder.lunLayout.addView(host.hengxiangbanner_lunbo, -1, -1);
				}

				host.hengxiangbanner_lunbo.clearItems();

				for (int i = 0; i < jsonArray.length(); i++) {
					// The ad's full JSON is stored as the item's last value; HomeAdJsonCallback
					// parses field 5 of the clicked item back as JSON.
					host.hengxiangbanner_lunbo.addItem(
							jsonArray.getJSONObject(i).getString(
									"img_url"), "", "", "", 0,
							jsonArray.getJSONObject(i).toString());
					bannerColors.add(new BannerColorItem(
							jsonArray.getJSONObject(i).optString(
									"banner_color")));
				}
				// bannerColors matches the carousel items in order; a JSONException anywhere above
				// skips this call and the restart below.
				host.bannerListener.onImagesLoaded(bannerColors);

				host.hengxiangbanner_lunbo.setInterval(6000);
				host.hengxiangbanner_lunbo.start(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			response.optInt("type");
		}

		host.mHandler.removeMessages(0);
		host.mHandler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	public void onAds(JSONArray response) {
		if (response.length() > 0) {
			// primaryItems is replaced only for a non-empty response, starting with a built type
			// -77 entry; an empty response keeps the old list.
			host.pinlei1xiangxi.primaryItems = new ArrayList<JSONObject>();
			JSONObject BScorello = new JSONObject();
			try {
				BScorello.put("type", -77);
				BScorello.put("img", ApiUrls.getEntryImage());
				BScorello.put("url", ApiUrls.getEntryUrl());
				host.pinlei1xiangxi.primaryItems.add(BScorello);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < response.length(); i++) {
			try {
				// Type-8 entries are dropped, and an entry without an int "type" is skipped by the
				// catch.
				if (response.getJSONObject(i).getInt("type") == 8) {
					continue;
				}
				host.pinlei1xiangxi.primaryItems.add(response.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// A type -12 then -78 pair is appended only if view types 0, 1 and 3 aren't -78 and the
		// last entry isn't -78; e.g. [-77, a, b] becomes [-77, a, b, -12, -78].
		if (host.pinlei1xiangxi.getItemViewType(0) != -78
				&& host.pinlei1xiangxi.getItemViewType(1) != -78
				&& host.pinlei1xiangxi.getItemViewType(3) != -78) {
			boolean appendFooter = host.pinlei1xiangxi.primaryItems.size() <= 0
					|| host.pinlei1xiangxi.primaryItems.get(host.pinlei1xiangxi.primaryItems.size() - 1)
					.optInt("type") != -78;
			if (appendFooter) {
				try {
					JSONObject BS33 = new JSONObject();
					BS33.put("type", -12);
					host.pinlei1xiangxi.primaryItems.add(BS33);

					JSONObject BSX33 = new JSONObject();
					BSX33.put("type", -78);
					host.pinlei1xiangxi.primaryItems.add(BSX33);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		host.mHandler.removeMessages(0);
		host.mHandler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	public void onSpecialList(JSONArray response) {
		try {
			((Zhuye) host.getContext()).applyTabConfig(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadFailed() {
		host.mHandler.removeMessages(0);
		host.mHandler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	public void onAdList(JSONArray response) {
	}
}
