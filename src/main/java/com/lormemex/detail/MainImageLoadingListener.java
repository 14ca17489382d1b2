package com.lormemex.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.common.util.AppUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The goods picture of the poster is in place: the QR code for the goods link is made and the
 * poster drawn from the filled-in layout. Without the picture no poster is made.
 */
class MainImageLoadingListener implements ImageLoadingListener {
    final Shengcheng owner;

    MainImageLoadingListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (owner.havaloged || owner.isFinishing()) {
            return;
        }
        owner.havaloged = true;
        owner.imageAddress = imageUri;
        owner.runOnUiThread(owner.new ImageRenderTask(owner.fuzhilianjie, loadedImage));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        owner.loadingDialog.dismiss();
        AppUtil.showToast("商品图片获取失败，无法生成海报");
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        owner.loadingDialog.dismiss();
    }
}
