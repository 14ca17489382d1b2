/*
 * Click listener that closes the Liulanqi screen at once, without first stepping back through the
 * web view's page history.
 */
package com.lormemex.detail;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

	final Liulanqi browser;

	CloseClickListener2(Liulanqi browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		browser.finish();
	}
}
