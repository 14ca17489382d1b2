/*
 * Handles taps on NewGoodsHolder rows, which are view types 1 and 2. It tries to open the detail
 * page directly from "goods_id" and "coupon_id"; on a false return it shows the loading dialog and
 * fetches the same ids, with NewGoodsRequestCallback taking the result.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;
import org.json.JSONObject;

class NewGoodsClickListener implements View.OnClickListener {
	final ProductAdapter2.NewGoodsHolder holder;
	private final JSONObject product;

	NewGoodsClickListener(ProductAdapter2.NewGoodsHolder paramGoodsHolder,
			JSONObject paramJSONObject) {
		this.holder = paramGoodsHolder;
		this.product = paramJSONObject;
	}

	@Override
	public void onClick(View paramView) {
		// Assigned before the request, so the fallback call below and the callback use the same
		// fetcher.
		this.holder.adapter.productRequest = new GoodsFetcher(
				new NewGoodsRequestCallback(this));

		try {
			// An absent "coupon_id" is passed as an empty string; an absent "goods_id" throws and
			// skips both steps.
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
