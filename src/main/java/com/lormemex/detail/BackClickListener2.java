package com.lormemex.detail;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

	final Liulanqi2 browser;

	BackClickListener2(Liulanqi2 browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		if (browser.webView.canGoBack()) {
			browser.webView.goBack();
		} else {
			browser.finish();
		}
	}
}
