/*
 * Handles taps on goods rows. With a ProductAdapter2 holder, it tries to open the detail page
 * directly from the row's "goods_id" and "coupon_id". When that call returns false, it shows the
 * adapter's loading dialog and fetches the detail, and GoodsRequestCallback handles the result
 * through this listener's holder. With the home-feed constructor the holder is null, and only the
 * direct open is tried.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsClickListener implements View.OnClickListener {
	final ProductAdapter2.GoodsHolder holder;
	private final JSONObject product;

	GoodsClickListener(ProductAdapter2.GoodsHolder paramGoodsHolder,
			JSONObject paramJSONObject) {
		this.holder = paramGoodsHolder;
		this.product = paramJSONObject;
	}

	/**
	 * A goods row of the home feed (HomeFeedAdapter): the detail screen opens with the goods' id
	 * ("item_id", else "good_id") and coupon, and loads the goods itself.
	 */
	GoodsClickListener(HomeFeedAdapter.GoodsHolder homeHolder, JSONObject paramJSONObject) {
		// A null holder selects the home-feed branch in onClick; homeHolder itself is not kept.
		this.holder = null;
		this.product = paramJSONObject;
	}

	@Override
	public void onClick(View paramView) {
		if (this.holder == null) {
			String itemId = this.product.optString("item_id", this.product.optString("good_id"));
			// An empty id, or a context that is not an Activity, makes the tap do nothing.
			if (itemId.length() > 0 && paramView.getContext() instanceof Activity) {
				UrlRouter.openTaobaoDetail((Activity) paramView.getContext(), paramView, itemId,
						this.product.optString("coupon_activity_id", this.product.optString("activity_id")));
			}
			return;
		}
		// The fetcher is stored on the adapter before the request below reads it back; the
		// callback reaches the adapter through this listener.
		this.holder.adapter.productRequest = new GoodsFetcher(
				new GoodsRequestCallback(this));

		try {
			// getString throws when "goods_id" is missing, landing in the catch, so nothing opens;
			// a missing "coupon_id" becomes an empty string. The adapter context must be an
			// Activity for the cast.
			if (!UrlRouter.openTaobaoDetailPage((Activity) this.holder.adapter.context,
					this.holder.avatarView,
					this.product.getString("goods_id"),
					this.product.optString("coupon_id")))
			{
				this.holder.adapter.loadingDialog.show();
				this.holder.adapter.productRequest.loadDetail(this.product.getString("goods_id"), this.product.optString("coupon_id"));
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}
