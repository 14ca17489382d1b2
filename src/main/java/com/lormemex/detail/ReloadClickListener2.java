/*
 * Click listener that reloads the page shown in the Liulanqi2 web view.
 */
package com.lormemex.detail;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {

	final Liulanqi2 browser;

	ReloadClickListener2(Liulanqi2 browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		browser.webView.reload();
	}
}
