package com.lormemex.detail;

/**
 * Camera granted: the photo the page asked for is taken.
 */
class CameraPermissionListener implements RuntimePermissionHelper.PermissionListener {
    final Liulanqi browser;

    CameraPermissionListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onGranted() {
        browser.startCamera();
    }
}
