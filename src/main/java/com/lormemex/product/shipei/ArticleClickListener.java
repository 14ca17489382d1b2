/*
 * Handles a tap on a news row by starting the Liulanqi activity with the row's title and a detail
 * URL built from the app_h5 string resource, a fixed path and the row's article_id.
 */
package com.lormemex.product.shipei;

import android.content.Intent;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.detail.Liulanqi;

import org.json.JSONException;

// 资讯点击监听
class ArticleClickListener implements View.OnClickListener {
	final NewsAdapter.NewsHolder holder;

	ArticleClickListener(final NewsAdapter.NewsHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(holder.adapter.context, Liulanqi.class);
			intent.putExtra("biaoti", holder.data.optString("title"));
			// getString throws when article_id is absent, so the activity is not started and the
			// stack trace is printed instead.
			intent.putExtra("url", new StringBuilder().append(holder.adapter.context.getString(R.string.app_h5)).append("/maoke/detail2.html?id=").append(holder.data.getString("article_id")).toString());
			holder.adapter.context.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
