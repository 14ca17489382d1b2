/*
 * Answers the browser's share dialog during a file upload. Picking an image or requesting the
 * camera is passed to the activity. Cancelling answers each pending upload callback with null and
 * clears it, which releases the page's chooser request.
 */
package com.lormemex.detail;

import com.lormemex.zsq.duihua.ShareDialog;

class FileChooserCallback implements ShareDialog.ShareActionCallback {
    final MkyyLiulanqi activity;

    FileChooserCallback(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onPickImage() {
        activity.pickImage();
    }

    @Override
    public void onRequestCamera() {
        activity.requestCameraPermission();
    }

    @Override
    public void onCancel() {
        if (activity.uploadMessageArray != null) {
            activity.uploadMessageArray.onReceiveValue(null);
            activity.uploadMessageArray = null;
        }
        if (activity.uploadMessage != null) {
            activity.uploadMessage.onReceiveValue(null);
            activity.uploadMessage = null;
        }
    }
}
