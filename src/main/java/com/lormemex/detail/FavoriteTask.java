/*
 * Runnable that hands its stored url to UrlRouter.openJdApp, using the JavaScriptObject's browser
 * activity as the context.
 */
package com.lormemex.detail;

import com.lormemex.zsq.nav.UrlRouter;

class FavoriteTask implements Runnable {
	private final String url;

	final Liulanqi.JavaScriptObject jsObject;

	FavoriteTask(Liulanqi.JavaScriptObject jsObject, String url) {
		this.jsObject = jsObject;
		this.url = url;
	}

	@Override
	public void run() {
		UrlRouter.openJdApp(jsObject.browser, url);
	}
}
