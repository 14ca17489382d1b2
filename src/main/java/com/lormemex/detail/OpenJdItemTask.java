/*
 * Runnable that opens a JD detail page for its url through UrlRouter with an empty sku argument,
 * after building a JdGoodsFetcher wired to JdItemCallback.
 */
package com.lormemex.detail;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.JdGoodsFetcher;

class OpenJdItemTask implements Runnable {
	private final String url;

	final Liulanqi.JavaScriptObject jsObject;

	OpenJdItemTask(Liulanqi.JavaScriptObject jsObject, String url) {
		this.jsObject = jsObject;
		this.url = url;
	}

	@Override
	public void run() {

		JdGoodsFetcher fetcher = new JdGoodsFetcher(
				new JdItemCallback(this));
		UrlRouter.openJdDetailPage(jsObject.browser, null,
				url, "");
	}
}
