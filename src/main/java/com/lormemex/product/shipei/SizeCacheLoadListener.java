/*
 * Image-load listener for feed picture rows. After a bitmap loads, it stores a display size for
 * the image in the adapter's couponCache, keyed by image URI.
 */
package com.lormemex.product.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SizeCacheLoadListener implements ImageLoadingListener {
        final FeedAdapter.ImageHolder owner;
        SizeCacheLoadListener(FeedAdapter.ImageHolder owner) {
            this.owner = owner;
        }
        public void onLoadingStarted(String imageUri, View view) {
        }
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            int scaledWidth = 0;
            int scaledHeight = 0;
            try {

                scaledWidth = owner.adapter.getScreenWidth();
                // Height follows the bitmap's aspect ratio at screen width; for example, a 400x600
                // bitmap on a 1080-pixel screen gives a ratio of 1.5 and a height of 1620.
                double ratio = (double) loadedImage.getHeight() / loadedImage.getWidth();
                scaledHeight = (int) (ratio * scaledWidth);
            } catch (Exception ignored) {
                // On any exception, such as a null bitmap, the entry is still stored, as 0 by 0,
                // because the height is assigned last.
                scaledWidth = 0;
                ignored.printStackTrace();
            }
            ImageSize cached = new ImageSize();
            cached.width = scaledWidth;
            cached.height = scaledHeight;
            owner.adapter.couponCache.put(imageUri, cached);
        }
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }
