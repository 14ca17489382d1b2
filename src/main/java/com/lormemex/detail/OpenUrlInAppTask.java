/*
 * Runnable that keeps a url until run() passes it to AppUtil.openUrlInApp, the in-app counterpart
 * of OpenUrlTask.
 */
package com.lormemex.detail;

import com.common.util.AppUtil;

class OpenUrlInAppTask implements Runnable {
	private final String url;

	final Liulanqi.JavaScriptObject jsObject;

	OpenUrlInAppTask(Liulanqi.JavaScriptObject jsObject, String url) {
		this.jsObject = jsObject;
		this.url = url;
	}

	@Override
	public void run() {

		AppUtil.openUrlInApp(url);
	}
}
