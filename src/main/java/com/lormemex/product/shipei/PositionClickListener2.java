/*
 * Forwards a tap on a ProductListAdapter image row to the adapter's item listener, passing the
 * row's "xvhao" value, or 0 when that key is missing or not a number; with no listener set, the
 * tap does nothing.
 */
package com.lormemex.product.shipei;

import android.view.View;

import org.json.JSONObject;

class PositionClickListener2 implements View.OnClickListener {
	final ProductListAdapter.ImageHolder holder;
	private final JSONObject product;

	PositionClickListener2(ProductListAdapter.ImageHolder holder, JSONObject product) {
		this.holder = holder;
		this.product = product;
	}

	@Override
	public void onClick(View v) {

		if (holder.adapter.listener != null) {
			holder.adapter.listener.onItemClick(product.optInt("xvhao"));
		}
	}

}
