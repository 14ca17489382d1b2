/*
 * Runnable that starts Taobao authorization for the browser activity behind the given
 * JavaScriptObject.
 */
package com.lormemex.detail;

import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

class OpenLoginTask implements Runnable {
	final Liulanqi.JavaScriptObject jsObject;

	OpenLoginTask(Liulanqi.JavaScriptObject jsObject) {
		this.jsObject = jsObject;
	}

	@Override
	public void run() {

		new TaobaoAuthorizer(jsObject.browser);
	}
}
