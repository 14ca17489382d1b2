package com.lormemex.detail;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The underlined text on the browser's error page: opens the network settings.
 */
class NetworkTextClickListener implements View.OnClickListener {
    final Liulanqi browser;

    NetworkTextClickListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        try {
            browser.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (Exception e) {
            browser.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
