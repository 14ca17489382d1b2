/*
 * Save listener for ShareImageRunnable: once the PNG is written, it closes Liulanqi's progress
 * dialog and shares the saved path. saveCount is ignored.
 */
package com.lormemex.detail;

import com.lormemex.zsqdlb.util.FileSaver;

class ShareSaveCallback implements FileSaver.FileSaveListener {
    final ShareImageRunnable owner;

    ShareSaveCallback(ShareImageRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onShareSaved(String outFile, int saveCount) {
        //保存完之后关闭对话框
        owner.owner.owner.progressDialog.dismiss();
        owner.owner.owner.shareUrl(outFile);
    }
}
