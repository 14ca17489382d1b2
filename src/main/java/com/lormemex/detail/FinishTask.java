/*
 * Runnable that closes the browser activity owning the given JavaScriptObject when run.
 */
package com.lormemex.detail;

class FinishTask implements Runnable {
	final Liulanqi.JavaScriptObject jsObject;

	FinishTask(Liulanqi.JavaScriptObject jsObject) {
		this.jsObject = jsObject;
	}

	@Override
	public void run() {
		jsObject.browser.finish();
	}
}
