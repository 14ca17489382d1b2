package com.lormemex.detail;

import android.app.Activity;

/**
 * The browser's permission step before a file chooser, an upload or the camera: PermissionHelper2
 * asks for the app's runtime permissions (camera, storage...) and the listener's onGranted runs
 * once they are all granted.
 */
public class RuntimePermissionHelper extends PermissionHelper2 {

    public interface PermissionListener extends PermissionHelper2.ResultCallback {
        void onGranted();

        @Override
        default void onResult() {
            onGranted();
        }
    }

    public RuntimePermissionHelper(Activity activity) {
        super(activity);
    }

    public void setListener(PermissionListener listener) {
        setCallback(listener);
    }
}
