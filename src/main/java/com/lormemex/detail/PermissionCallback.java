package com.lormemex.detail;

/**
 * Once Dengluyaoqing2 has its permissions, the QR scanner opens.
 */
class PermissionCallback implements PermissionHelper2.ResultCallback {
    final Dengluyaoqing2 activity;
    PermissionCallback(Dengluyaoqing2 a) { activity = a; }

    @Override
    public void onResult() {
        activity.openScanner();
    }
}
