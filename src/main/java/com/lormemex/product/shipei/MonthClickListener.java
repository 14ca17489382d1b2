/*
 * Handles taps on month-sales rows of ProductAdapter2. The direct detail open uses "good_item_id"
 * with no coupon; when it returns false, the fallback loads by the row's separate "id" key through
 * loadDataokeDetail, and MonthRequestCallback receives the result.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;
import org.json.JSONObject;

class MonthClickListener implements View.OnClickListener {
	final ProductAdapter2.MonthHolder holder;
	private final JSONObject product;

	MonthClickListener(ProductAdapter2.MonthHolder paramGoodsHolder,
			JSONObject paramJSONObject) {
		this.holder = paramGoodsHolder;
		this.product = paramJSONObject;
	}

	@Override
	public void onClick(View paramView) {
		this.holder.adapter.productRequest = new GoodsFetcher(
				new MonthRequestCallback(this));

		try {
			// Either key missing throws a JSONException, caught below, so nothing opens.
			if (!UrlRouter.openTaobaoDetailPage((Activity) this.holder.adapter.context,
					this.holder.avatarView,
					this.product.getString("good_item_id"), ""))
			{
				this.holder.adapter.loadingDialog.show();
				this.holder.adapter.productRequest.loadDataokeDetail(this.product.getString("id"));
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}
