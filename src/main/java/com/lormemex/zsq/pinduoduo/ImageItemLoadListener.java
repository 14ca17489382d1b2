package com.lormemex.zsq.pinduoduo;

import android.graphics.Bitmap;
import android.view.View;

import com.lormemex.product.shipei.ImageSize;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Remembers the size a picture row's image takes once loaded (the screen width, and the height
 * that keeps the bitmap's proportions), keyed by image URI, so the row is laid out at that size
 * when it is bound again.
 */
class ImageItemLoadListener implements ImageLoadingListener {
    final ProductListAdapter.ImageItemViewHolder holder;

    ImageItemLoadListener(ProductListAdapter.ImageItemViewHolder holder) {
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
        int width = holder.outer.getScreenWidth();
        ImageSize size = new ImageSize();
        size.width = width;
        size.height = (int) ((double) loadedImage.getHeight() / loadedImage.getWidth() * width);
        holder.outer.sizeCache.put(imageUri, size);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
