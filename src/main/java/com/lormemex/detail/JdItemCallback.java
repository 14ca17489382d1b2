/*
 * Callback for OpenJdItemTask's JD lookup: once detail data loads, it dismisses the browser's
 * progress dialog and opens okxiangqingjd with the data as a JSON string under "json2". The list
 * callbacks do nothing.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.JdGoodsFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

class JdItemCallback implements JdGoodsFetcher.GoodsDetailCallback {

		final OpenJdItemTask task;

		JdItemCallback(OpenJdItemTask task) {
			this.task = task;
		}

		@Override
		public void onDetailLoaded(JSONObject data) {

			task.jsObject.browser.progressDialog.dismiss();
			
			Intent intent = new Intent(task.jsObject.browser,
					okxiangqingjd.class);

			intent.putExtra("json2", data.toString());
			task.jsObject.browser.startActivity(intent);
		}

		@Override
		public void onListLoaded(JSONArray data) {

		}

		@Override
		public void onListFailed(JSONArray data) {

		}

}
