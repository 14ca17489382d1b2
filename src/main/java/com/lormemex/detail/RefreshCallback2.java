/*
 * Permission result callback for the browser: it calls reloadIfNeeded on the activity once
 * PermissionHelper2 reports back.
 */
package com.lormemex.detail;

class RefreshCallback2 implements PermissionHelper2.ResultCallback {
    final MkyyLiulanqi activity;

    RefreshCallback2(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onResult() {
        activity.reloadIfNeeded();
    }
}
