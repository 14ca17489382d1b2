/*
 * Receives the result of a goods lookup started by OpenItemTask. If the data object carries an
 * item_id, it opens okxiangqing with the whole response. Code 122 starts Taobao authorization
 * instead. A missing data object or item_id throws JSONException, which is printed, and no screen
 * opens. The image-list and array callbacks do nothing.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemCallback implements GoodsFetcher.GoodsCallback {

		final OpenItemTask task;

		ItemCallback(OpenItemTask task) {
			this.task = task;
		}

		@Override
		public void onResult(JSONObject jsonObject, int code) {

			// Dismissed before branching so the dialog closes on every outcome, including
			// authorization and JSON errors.
			task.jsObject.browser.progressDialog.dismiss();
			
			if (code == 122) {
				
				new TaobaoAuthorizer(task.jsObject.browser);
			} else {
				try {
					JSONObject json = jsonObject.getJSONObject("data");
					// 数据中缺少 item_id 时抛出异常，不打开详情页
					json.getString("item_id").length();

					Intent intent = new Intent(task.jsObject.browser,
							okxiangqing.class);

					// The full response goes to the detail screen under "json2", not only its data
					// object.
					intent.putExtra("json2", jsonObject.toString());
					task.jsObject.browser.startActivity(intent);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		@Override
		public void onImageList(List<String> data) {

		}

		@Override
		public void onJsonArray(JSONArray data) {

		}

}
