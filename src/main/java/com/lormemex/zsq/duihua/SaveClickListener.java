/*
 * Saves every selected image into the camera directory, confirms with a toast and closes the
 * dialog.
 */
package com.lormemex.zsq.duihua;

import android.view.View;

import com.common.util.AppUtil;

class SaveClickListener implements View.OnClickListener {
    private final ShareDialog3 owner;

    SaveClickListener(ShareDialog3 ownerInstance) {
        this.owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        // Each path goes through saveImageToCamera, which makes its own uniquely named copy. The
        // toast appears whatever the outcome of each copy.
        for (int i = 0; i < owner.selectedPaths.size(); i++) {
            owner.saveImageToCamera(owner.selectedPaths.get(i));
        }
        AppUtil.showToast("保存成功");
        owner.shareDialog.dismiss();
    }
}
