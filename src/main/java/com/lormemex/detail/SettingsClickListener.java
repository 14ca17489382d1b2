/*
 * Click listener that opens the device's system settings screen through Settings.ACTION_SETTINGS,
 * starting it from the Liulanqi2 activity.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	final Liulanqi2 browser;

	SettingsClickListener(Liulanqi2 browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {

		browser.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}
}
