/*
 * Runnable like OpenJdItemTask but passing a caller-supplied skuId to UrlRouter.openJdDetailPage.
 * Its JdGoodsFetcher reports to JdItemWithSkuCallback, which reads the browser back through
 * jsObject.
 */
package com.lormemex.detail;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.JdGoodsFetcher;

class OpenJdItemWithSkuTask implements Runnable {
	private final String url;
	private final String skuId;

	final Liulanqi.JavaScriptObject jsObject;

	OpenJdItemWithSkuTask(Liulanqi.JavaScriptObject jsObject, String url, String skuId) {
		this.jsObject = jsObject;
		this.url = url;
		this.skuId = skuId;
	}

	@Override
	public void run() {
		JdGoodsFetcher fetcher =
				new JdGoodsFetcher(
						new JdItemWithSkuCallback(this));
		UrlRouter.openJdDetailPage(jsObject.browser, null, url,
				skuId);
	}
}
