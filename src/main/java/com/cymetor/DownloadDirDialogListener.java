package com.cymetor;

import android.content.Intent;

import com.lormemex.banner.keshi.ServiceCallback;

/**
 * The download-folder dialog: "修改" (change) opens the folder picker; the folder picked comes back
 * to okXiazai.onActivityResult, which stores it. "取消" only closes the dialog.
 */
class DownloadDirDialogListener implements ServiceCallback {
    static final int PICK_FOLDER = 101;

    final DownloadDirClickListener owner;

    DownloadDirDialogListener(DownloadDirClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(String text) {
        owner.activity.startActivityForResult(new Intent(owner.activity, Wenjianxuanze.class), PICK_FOLDER);
    }
}
