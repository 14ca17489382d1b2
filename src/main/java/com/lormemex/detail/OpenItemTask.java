/*
 * Runnable that opens a Taobao item's detail page through UrlRouter, passing the item id and a pid
 * that is dropped when null or not exactly 32 characters long.
 */
package com.lormemex.detail;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.GoodsFetcher;

class OpenItemTask implements Runnable {
	private final String itemId;
	private final String pid;

	final Liulanqi.JavaScriptObject jsObject;

	OpenItemTask(Liulanqi.JavaScriptObject jsObject, String itemId, String pid) {
		this.jsObject = jsObject;
		this.itemId = itemId;
		this.pid = pid;
	}

	@Override
	public void run() {

		// ItemCallback reaches the browser and its progress dialog through this task's jsObject
		// field.
		GoodsFetcher fetcher = new GoodsFetcher(
				new ItemCallback(this));
		// 只有 32 位的 pid 才会传入
		UrlRouter.openTaobaoDetailPage(jsObject.browser,
				null, itemId,
				pid != null && pid.length() == 32 ? pid : "");
	}
}
