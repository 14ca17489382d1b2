/*
 * Handles a pinduoduo GoodsDetailLoader detail response as one step of
 * HomeFragmentView.GoodsLoader's pass. It saves records that have an id and a title to CartStore
 * with type 2. A drop is flagged when "good_price_last_coupon" is below the current cart entry's
 * "jiarujiage".
 */
package com.lormemex.banner.keshi;

import com.base.app.AppContext;
import com.lormemex.zsq.data.CartStore;
import com.lormemex.zsq.pinduoduo.GoodsDetailLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsItemCallbackC implements GoodsDetailLoader.DetailCallback {
	final HomeFragmentView.GoodsLoader tracker;

	GoodsItemCallbackC(HomeFragmentView.GoodsLoader tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onListLoaded(JSONArray list) {
	}

	@Override
	public void onDetailLoaded(JSONObject detail) {
		try {
			String goodsId = detail.getJSONObject("data").getString("good_id");
			double rewardPrice = detail.getJSONObject("data").optDouble("good_price_last_coupon");
			// tracker.index must point at the cart entry this response belongs to; an out-of-range
			// index throws here, outside the catch.
			double announceValue = tracker.cartItems.get(tracker.index).getJSONObject("data").optDouble("jiarujiage");

			if (Double.isNaN(rewardPrice)) {
				rewardPrice = 99999999.0;
			}
			if (Double.isNaN(announceValue)) {
				announceValue = 0.0;
			}

			if (goodsId.length() <= 0
					|| detail.getJSONObject("data").getString("good_title")
							.length() <= 0) {
				// skip
			} else {
				CartStore.getInstance(
						AppContext.get()).save(goodsId,
								detail.toString(), 2);
				// For example, 45.5 < 50.0 sets priceChanged; equal prices do not.
				if (rewardPrice < announceValue) {
					tracker.priceChanged = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The tracker advances even when parsing failed.
		tracker.index++;
		tracker.pinduoduohengxiang();
	}
}
