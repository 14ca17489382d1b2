package com.lormemex.detail;

/**
 * Storage granted: the page that wanted it (an upload or a download) is loaded again.
 */
class StoragePermissionListener implements RuntimePermissionHelper.PermissionListener {
    final Liulanqi browser;

    StoragePermissionListener(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onGranted() {
        browser.reloadIfPending();
    }
}
