/*
 * Finishes the main poster once FileSaver reports it written. It records the source url and local
 * path, shows the file in datuerwei, and marks the main image selected. It then refreshes the
 * checkbox and grid, resets, closes the loading dialog and starts sharing.
 */
package com.lormemex.detail;

import com.nostra13.universalimageloader.core.ImageLoader;

class PosterSavedCallback implements com.lormemex.zsqdlb.util.FileSaver.FileSaveListener {
    final QrPosterRunnable owner;

    PosterSavedCallback(QrPosterRunnable qrposterrunnable) {
        this.owner = qrposterrunnable;
    }

    @Override
    public void onSaved(String s, int i)
    {

        // owner.task.owner is the ImageRenderTask that began this chain, which holds the source
        // url.
        owner.task.owner.shengcheng.imageAddress = owner.task.owner.url;
        owner.task.owner.shengcheng.imageListAdapter.localPath = owner.task.owner.shengcheng.currentImagePath;

        ImageLoader.getInstance().displayImage((new StringBuilder("file://")).append(owner.task.owner.shengcheng.currentImagePath).toString(), owner.task.owner.shengcheng.datuerwei, application.defaultImageOptions);
        owner.task.owner.shengcheng.imageListAdapter.mainSelected = true; //是否选择
        owner.task.owner.shengcheng.updateCheckBoxImage();
        owner.task.owner.shengcheng.refreshGrid();
        owner.task.owner.shengcheng.onReset();
        owner.task.owner.shengcheng.loadingDialog.dismiss(); // 关闭等待的框
        owner.task.owner.shengcheng.shareFromHandler();
    }
}
