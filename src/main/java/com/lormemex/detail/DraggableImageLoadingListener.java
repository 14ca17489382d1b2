/*
 * Shows the owner's tuoqu view once its image has loaded, and hides it when loading fails or is
 * cancelled. The drag picture is therefore visible only when it holds a bitmap, and the start of
 * loading changes nothing.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** The picture that follows the finger while one drags an image onto the poster. */
class DraggableImageLoadingListener implements ImageLoadingListener {
    final Shengcheng owner;

    DraggableImageLoadingListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.tuoqu.setVisibility(View.VISIBLE);
        // Lifting it above the other children of its parent keeps it drawn over the poster while
        // it follows the finger.
        owner.tuoqu.bringToFront();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        owner.tuoqu.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        owner.tuoqu.setVisibility(View.INVISIBLE);
    }
}
