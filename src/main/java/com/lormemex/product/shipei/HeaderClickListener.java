/*
 * Opens Activityjkjby2 when the footer row is tapped, passing the adapter's summary title as
 * "biaoti" and its id as "leibing"; both are empty strings while the adapter has no product
 * object.
 */
package com.lormemex.product.shipei;

import android.content.Intent;
import android.view.View;

import com.lormemex.detail.Activityjkjby2;

class HeaderClickListener implements View.OnClickListener {
	final ProductAdapter2.HeaderHolder holder;

	HeaderClickListener(ProductAdapter2.HeaderHolder paramHeaderHolder) {
		this.holder = paramHeaderHolder;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.holder.adapter.context,
				Activityjkjby2.class);
		localIntent.putExtra("biaoti", this.holder.adapter.getTitle());
		localIntent.putExtra("leibing", this.holder.adapter.getId());
		this.holder.adapter.context.startActivity(localIntent);
	}
}
