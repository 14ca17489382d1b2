package com.lormemex.detail;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final Liulanqi browser;

	BackClickListener(Liulanqi browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		try {
			if (browser.webView.canGoBack()) {
				browser.webView.goBack();
			} else {
				browser.finish();
			}
		} catch (Exception e) {
e.printStackTrace();
browser.finish();
		}
	}
}
