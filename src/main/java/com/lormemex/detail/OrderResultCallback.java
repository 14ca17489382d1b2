/*
 * Goods lookup callback for the browser: it closes the progress dialog, then starts Taobao
 * authorization on code 122, or opens okxiangqing with the full JSON on codes 200 and 116.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品查询结果回调：查询成功时打开商品详情页
 */
class OrderResultCallback implements GoodsFetcher.GoodsCallback {

	final Liulanqi browser;

	OrderResultCallback(Liulanqi browser) {
		this.browser = browser;
	}

	@Override
	public void onResult(JSONObject jsonObject, int code) {
		browser.progressDialog.dismiss();
		// Any other code only dismisses the dialog, so the user stays on the current page.
		if (code == 122) {
			new TaobaoAuthorizer(browser);
		} else if (code == 200 || code == 116) {
			Intent intent = new Intent(browser, okxiangqing.class);

			intent.putExtra("json2", jsonObject.toString());
			browser.startActivity(intent);
		}

	}

	@Override
	public void onImageList(List<String> imageList) {
	}

	@Override
	public void onJsonArray(JSONArray arr) {
	}
}
