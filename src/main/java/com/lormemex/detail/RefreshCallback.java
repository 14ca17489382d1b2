/*
 * Calls Caotao's wakeUpOpenInstall once PermissionHelper reports the permission as granted.
 */
package com.lormemex.detail;

class RefreshCallback implements PermissionHelper.PermissionCallback {
    final Caotao activity;
    RefreshCallback(Caotao a) { activity = a; }

    @Override
    public void onGranted() {
        activity.wakeUpOpenInstall();
    }
}
