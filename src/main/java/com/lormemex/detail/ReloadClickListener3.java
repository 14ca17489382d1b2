/*
 * Another click listener that reloads the Liulanqi2 web view, with the same effect as
 * ReloadClickListener2.
 */
package com.lormemex.detail;

import android.view.View;

class ReloadClickListener3 implements View.OnClickListener {

	final Liulanqi2 browser;

	ReloadClickListener3(Liulanqi2 browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		browser.webView.reload();
	}
}
