/*
 * Image-load listener for PhotoGridAdapter cells. Once a bitmap arrives in the alternate layout,
 * it records the bitmap's pixel size in the adapter's shared size cache, keyed by URI, and may
 * then notify the adapter's registered callback.
 */
package com.lormemex.product.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GridImageLoadListener implements ImageLoadingListener {
        final PhotoGridAdapter.GridHolder owner;
        GridImageLoadListener(PhotoGridAdapter.GridHolder owner) {
            this.owner = owner;
        }
        public void onLoadingStarted(String imageUri, View view) {
        }
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Nothing is recorded for the default layout or for a null bitmap.
            if (owner.adapter.useAltLayout && loadedImage != null) {
                try {
                    owner.adapter.cacheSize(imageUri, loadedImage.getWidth(), loadedImage.getHeight());
                    // The callback fires only when both ratios set by setGridMetrics equal 500.0,
                    // and it receives callbackPosition rather than the loaded cell's position.
                    if (owner.adapter.widthRatio == owner.adapter.heightRatio && owner.adapter.heightRatio == 500.0) {
                        if (owner.adapter.callback != null) {
                            owner.adapter.callback.onItemClick(owner.adapter.callbackPosition);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }
