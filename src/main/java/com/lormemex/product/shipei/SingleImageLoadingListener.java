package com.lormemex.product.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Remembers the size a single-picture row's image takes once loaded: the screen width and the
 * height that keeps the bitmap's proportions (a 400x800 bitmap on a 1080 wide screen gives
 * 1080x2160), keyed by image URI, so the row is laid out at that size when it is bound again.
 */
class SingleImageLoadingListener implements ImageLoadingListener {
    final HomeFeedAdapter.SingleImageHolder holder;

    SingleImageLoadingListener(HomeFeedAdapter.SingleImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null || loadedImage.getWidth() <= 0) {
            return;
        }
        int width = holder.adapter.getWidthMinus(0);
        ImageSize size = new ImageSize();
        size.width = width;
        size.height = (int) ((double) loadedImage.getHeight() / loadedImage.getWidth() * width);
        holder.adapter.imageSizeCache.put(imageUri, size);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
