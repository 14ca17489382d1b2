package com.lormemex.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * One goods picture of an activity's posters is in place: that poster is drawn and saved
 * (BitmapSaveTask), which goes on with the next one. A picture that fails is skipped.
 */
class PosterImageLoadingListener implements ImageLoadingListener {
    final Shengcheng owner;
    final int index;

    PosterImageLoadingListener(Shengcheng owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (owner.isFinishing()) {
            return;
        }
        owner.runOnUiThread(owner.new BitmapSaveTask(index, loadedImage));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        owner.renderPosterAt(index + 1);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        owner.renderPosterAt(index + 1);
    }
}
