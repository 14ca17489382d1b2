package com.lormemex.detail;

import android.app.Activity;
import android.view.View;

/**
 * The back arrow of a screen: in the browser it goes back in the page first; anywhere else (the
 * detail, share and login screens use it too) it closes the screen.
 */
class BackClickListener implements View.OnClickListener {

	final Activity browser;

	BackClickListener(Activity browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		try {
			if (browser instanceof Liulanqi && ((Liulanqi) browser).webView.canGoBack()) {
				((Liulanqi) browser).webView.goBack();
			} else {
				browser.finish();
			}
		} catch (Exception e) {
e.printStackTrace();
browser.finish();
		}
	}
}
