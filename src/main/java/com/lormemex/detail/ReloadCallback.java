/*
 * Permission result callback that opens the camera through the browser activity once
 * PermissionHelper2 reports a result.
 */
package com.lormemex.detail;

class ReloadCallback implements PermissionHelper2.ResultCallback {
    final MkyyLiulanqi activity;

    ReloadCallback(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onResult() {
        activity.openCamera();
    }
}
