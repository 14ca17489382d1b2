/*
 * Opens the system Settings screen through the android.settings.SETTINGS action, started from the
 * browser activity; no result comes back.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {
    final MkyyLiulanqi activity;

    OpenSettingsListener(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent("android.settings.SETTINGS"));
    }
}
