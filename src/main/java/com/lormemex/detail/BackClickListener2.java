package com.lormemex.detail;

import android.app.Activity;
import android.view.View;

/**
 * The back arrow of the plain browser (Liulanqi2): back in the page first, then close; the login
 * screens that use it just close.
 */
class BackClickListener2 implements View.OnClickListener {
	final Activity browser;

	BackClickListener2(Activity browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		if (browser instanceof Liulanqi2 && ((Liulanqi2) browser).webView.canGoBack()) {
			((Liulanqi2) browser).webView.goBack();
		} else {
			browser.finish();
		}
	}
}
