/*
 * Runnable that keeps a url until run() hands it to AppUtil.openUrl, the counterpart of
 * OpenUrlInAppTask.
 */
package com.lormemex.detail;

import com.common.util.AppUtil;

class OpenUrlTask implements Runnable {
	private final String url;

	final Liulanqi.JavaScriptObject jsObject;

	OpenUrlTask(Liulanqi.JavaScriptObject jsObject, String url) {
		this.jsObject = jsObject;
		this.url = url;
	}

	@Override
	public void run() {


			AppUtil.openUrl(url);

	}
}
