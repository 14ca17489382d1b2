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

        owner.task.owner.shengcheng.posterSourceUrl = owner.task.owner.url;
        owner.task.owner.shengcheng.imageAdapter.posterPath = owner.task.owner.shengcheng.posterPath;

        ImageLoader.getInstance().displayImage((new StringBuilder("file://")).append(owner.task.owner.shengcheng.posterPath).toString(), owner.task.owner.shengcheng.posterImageView, application.defaultImageOptions);
        owner.task.owner.shengcheng.imageAdapter.posterSelected = true; //是否选择
        owner.task.owner.shengcheng.updatePosterSelection();
        owner.task.owner.shengcheng.showPoster();
        owner.task.owner.shengcheng.refreshImageList();
        owner.task.owner.shengcheng.loadingDialog.dismiss(); // 关闭等待的框
        owner.task.owner.shengcheng.finishLoading();
    }
}
