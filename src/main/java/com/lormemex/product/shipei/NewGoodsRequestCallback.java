/*
 * Handles the detail response for a new-goods row tap. It dismisses the adapter's loading dialog,
 * then either constructs a TaobaoAuthorizer when the code is 122 or starts okxiangqing with the
 * response JSON string under "json2". Image-list and JSON-array deliveries are ignored.
 */
package com.lormemex.product.shipei;

import android.content.Intent;

import com.lormemex.detail.okxiangqing;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NewGoodsRequestCallback implements GoodsFetcher.GoodsCallback {
	final NewGoodsClickListener listener;

	NewGoodsRequestCallback(NewGoodsClickListener paramGoodsClickListener) {
		this.listener = paramGoodsClickListener;
	}

	@Override
	public void onImageList(List<String> paramList) {
	}

	@Override
	public void onJsonArray(JSONArray paramJSONArray) {
	}

	@Override
	public void onResult(JSONObject paramJSONObject, int paramInt) {
		// Any code other than 122 is treated as a detail to open.
		if (paramInt == 122) {
			this.listener.holder.adapter.loadingDialog.dismiss();
			new TaobaoAuthorizer(this.listener.holder.adapter.context);
		} else {
			this.listener.holder.adapter.loadingDialog.dismiss();
			Intent localIntent = new Intent(this.listener.holder.adapter.context,
					okxiangqing.class);
			localIntent.putExtra("json2", paramJSONObject.toString());
			this.listener.holder.adapter.context.startActivity(localIntent);
		}
	}
}
