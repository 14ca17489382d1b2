/*
 * One step of the goods check run by HomeFragmentView.GoodsLoader. onResult stores the fetched
 * item in CartStore under type 0 when it has an id and a title. It then compares the item's coupon
 * price with the "jiarujiage" value in the tracker's current cart entry, and moves the tracker on.
 */
package com.lormemex.banner.keshi;

import com.base.app.AppContext;
import com.lormemex.zsq.data.CartStore;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsItemCallback implements GoodsFetcher.GoodsCallback {
	final HomeFragmentView.GoodsLoader tracker;

	GoodsItemCallback(HomeFragmentView.GoodsLoader tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onImageList(List<String> images) {
	}

	@Override
	public void onJsonArray(JSONArray response) {
	}

	@Override
	public void onResult(JSONObject resultData, int type) {
		try {
			String goodsId = resultData.getJSONObject("data").getString("item_id");
			double rewardPrice = resultData.getJSONObject("data").optDouble("price_last_coupon");
			double announceValue = tracker.cartItems.get(tracker.index).getJSONObject("data").optDouble("jiarujiage");

			// optDouble returns NaN for a missing key; e.g. a missing coupon price compares as
			// 99999999.0 < 120.0, which is false.
			if (Double.isNaN(rewardPrice)) {
				rewardPrice = 99999999.0;
			}
			if (Double.isNaN(announceValue)) {
				announceValue = 0.0;
			}

			if (goodsId.length() <= 0
					|| resultData.getJSONObject("data").getString("title")
							.length() <= 0) {
				// skip
			} else {
				CartStore.getInstance(
						AppContext.get()).save(goodsId,
								resultData.toString(), 0);
				// For example, a coupon price of 99.0 against a stored 120.0 sets priceChanged;
				// nothing here clears it.
				if (rewardPrice < announceValue) {
					tracker.priceChanged = true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sits outside the try, so a JSONException still advances the index and continues the
		// chain.
		tracker.index++;
		tracker.pinduoduohengxiang();
	}
}
