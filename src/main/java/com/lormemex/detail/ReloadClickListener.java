/*
 * Click listener that reloads the current page of the Liulanqi web view.
 */
package com.lormemex.detail;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final Liulanqi browser;

	ReloadClickListener(Liulanqi browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		browser.webView.reload();
	}
}
