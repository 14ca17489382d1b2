/*
 * Records the display size of each banner image after ImageLoader finishes loading it, in the
 * adapter's imageSizes map keyed by image URI. The width is the adapter's pageWidth, and the
 * height keeps the bitmap's aspect ratio. The other loading callbacks do nothing.
 */
package com.tellelor.hengxiahuadong;

import android.graphics.Bitmap;
import android.view.View;

import com.lormemex.product.shipei.ImageSize;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageSizeListener implements ImageLoadingListener {
    final BannerPagerAdapter adapter;

    ImageSizeListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        int width = 0, height = 0;
        try {
            width = adapter.pageWidth;
            // For example, a 400x200 bitmap with pageWidth 720 gives 200 / 400.0 * 720 = 360.
            height = (int) (loadedImage.getHeight() / (double) loadedImage.getWidth() * width);
        } catch (Exception e) {
            e.printStackTrace();
            width = 0;
        }

        ImageSize imageSize = new ImageSize();
        imageSize.width = width;
        imageSize.height = height;
        adapter.imageSizes.put(imageUri, imageSize);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
