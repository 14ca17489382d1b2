/*
 * Runnable that reads the app_biaoshi string resource and passes it to the browser's
 * sdkHelper.checkUpdate.
 */
package com.lormemex.detail;

import com.df.hzn.R;

class ShowBiaoshiTask implements Runnable {
	final Liulanqi.JavaScriptObject jsObject;

	ShowBiaoshiTask(Liulanqi.JavaScriptObject jsObject) {
		this.jsObject = jsObject;
	}

	@Override
	public void run() {
		String message = jsObject.browser.getResources().getString(
				R.string.app_biaoshi);

		jsObject.browser.sdkHelper.checkUpdate(message);
	}
}
