/*
 * Handles taps on ProductListAdapter product rows. It tries to open the detail page from "goodsid"
 * and "coupon_id"; when that returns false, it shows the loading dialog and fetches the detail,
 * and ListRequestCallback handles the result.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;
import org.json.JSONObject;

class ListClickListener implements View.OnClickListener {
	final ProductListAdapter.ProductHolder holder;
	private final JSONObject product;

	ListClickListener(ProductListAdapter.ProductHolder paramProductHolder,
			JSONObject paramJSONObject) {
		this.holder = paramProductHolder;
		this.product = paramJSONObject;
	}

	@Override
	public void onClick(View paramView) {
		// The fetcher is kept in the adapter's imageSizeCache field, which the fallback request
		// below reads back.
		this.holder.adapter.imageSizeCache = new GoodsFetcher(
				new ListRequestCallback(this));

		try {
			// A missing "goodsid" throws before anything opens; the adapter context must be an
			// Activity.
			if (!UrlRouter.openTaobaoDetailPage((Activity) this.holder.adapter.context,
					this.holder.avatar, this.product.getString("goodsid"),
					this.product.optString("coupon_id")))
			{
				this.holder.adapter.loadingDialog.show();
				this.holder.adapter.imageSizeCache.loadDetail(this.product.getString("goodsid"), this.product.optString("coupon_id"));
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}
