/*
 * Click listener that closes a Liulanqi2 screen directly, with no step back through the web view
 * history.
 */
package com.lormemex.detail;

import android.view.View;

class CloseClickListener22 implements View.OnClickListener {

	final Liulanqi2 browser;

	CloseClickListener22(Liulanqi2 browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		browser.finish();
	}
}
