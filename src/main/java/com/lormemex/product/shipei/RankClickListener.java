/*
 * Handles taps on RankHolder rows. It first calls openDetailPage with the row's "id", and only
 * when that returns false shows the loading dialog and requests the same id through
 * loadDataokeDetail, leaving RankRequestCallback to open the result.
 */
package com.lormemex.product.shipei;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;
import org.json.JSONObject;

class RankClickListener implements View.OnClickListener {
	final ProductAdapter2.RankHolder holder;
	private final JSONObject product;

	RankClickListener(ProductAdapter2.RankHolder paramGoodsHolder,
			JSONObject paramJSONObject) {
		this.holder = paramGoodsHolder;
		this.product = paramJSONObject;
	}

	@Override
	public void onClick(View paramView) {
		// Replaces the adapter's shared fetcher on each tap; the callback reaches the adapter
		// through this listener's holder.
		this.holder.adapter.productRequest = new GoodsFetcher(
				new RankRequestCallback(this));

		try {
			if (!UrlRouter.openDetailPage((Activity) this.holder.adapter.context,
					this.holder.avatarView,
					this.product.getString("id")))
			{
				this.holder.adapter.loadingDialog.show();
				this.holder.adapter.productRequest.loadDataokeDetail(this.product.getString("id"));
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
	}
}
