/*
 * Runnable that opens its url through UrlRouter.openTaobaoUrl, using the browser activity behind
 * the JavaScriptObject as context.
 */
package com.lormemex.detail;

import com.lormemex.zsq.nav.UrlRouter;

class ShareTask implements Runnable {
	private final String url;

	final Liulanqi.JavaScriptObject jsObject;

	ShareTask(Liulanqi.JavaScriptObject jsObject, String url) {
		this.jsObject = jsObject;
		this.url = url;
	}

	@Override
	public void run() {
		UrlRouter.openTaobaoUrl(jsObject.browser, url);
	}
}
