/*
 * Runnable whose run() replaces the stored user session with an empty string through UserSession.
 */
package com.lormemex.detail;

import com.lormemex.zsq.net.goods.UserSession;

class ClearCacheTask implements Runnable {
	final Liulanqi.JavaScriptObject jsObject;

	ClearCacheTask(Liulanqi.JavaScriptObject jsObject) {
		this.jsObject = jsObject;
	}

	@Override
	public void run() {
		UserSession.setSession("");

	}
}
