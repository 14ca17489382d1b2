package com.lormemex.detail;

import android.app.Activity;

/**
 * Caotao's permission step before it reads an OpenInstall wake-up: PermissionHelper2 asks for the
 * app's runtime permissions (and offers the settings page on a refusal); once they are granted the
 * listener's onGranted runs.
 */
public class PermissionHelper extends PermissionHelper2 {

    public interface PermissionCallback extends PermissionHelper2.ResultCallback {
        void onGranted();

        @Override
        default void onResult() {
            onGranted();
        }
    }

    public PermissionHelper(Activity activity) {
        super(activity);
    }

    public void setListener(PermissionCallback listener) {
        setCallback(listener);
    }
}
