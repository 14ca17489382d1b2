package com.lormemex.detail;

import android.view.View;

/**
 * Scan icon of Dengluyaoqing2: asks for the camera permission, then opens the QR scanner.
 */
class ScanClickListener implements View.OnClickListener {
    final Dengluyaoqing2 activity;
    ScanClickListener(Dengluyaoqing2 a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.initPermissions();
    }
}
