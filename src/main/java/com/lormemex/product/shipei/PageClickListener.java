/*
 * Handles a tap on a wide news row by starting MainActivity with the row's title and href; the img
 * and laiyuan extras are sent as empty strings, and missing JSON keys become empty strings through
 * optString.
 */
package com.lormemex.product.shipei;

import android.content.Intent;
import android.view.View;

import com.okxvitamiosp.okvitamiomg.MainActivity;

// 图文点击监听
class PageClickListener implements View.OnClickListener {
	final NewsAdapter.NewsWideHolder holder;

	PageClickListener(final NewsAdapter.NewsWideHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.adapter.context, MainActivity.class);
		intent.putExtra("biaoti", holder.data.optString("title"));
		intent.putExtra("dizhi", holder.data.optString("href"));
		intent.putExtra("img", "");
		intent.putExtra("laiyuan", "");
		holder.adapter.context.startActivity(intent);
	}
}
