package com.lormemex.detail;

import com.lormemex.zsq.duihua.ShareDialog;

/**
 * The browser's picture source for a page's file field: the album, the camera (after its
 * permission), or nothing, which answers the page with no file.
 */
class PhotoSourceCallback implements ShareDialog.ShareActionCallback {
    final Liulanqi browser;

    PhotoSourceCallback(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onPickImage() {
        browser.openAlbum();
    }

    @Override
    public void onRequestCamera() {
        browser.checkCameraPermission();
    }

    @Override
    public void onCancel() {
        if (browser.filePathCallbacks != null) {
            browser.filePathCallbacks.onReceiveValue(null);
            browser.filePathCallbacks = null;
        }
        if (browser.filePathCallback != null) {
            browser.filePathCallback.onReceiveValue(null);
            browser.filePathCallback = null;
        }
    }
}
