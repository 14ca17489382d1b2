/*
 * Records the on-screen size of each loaded image so that rows can be laid out at screen width.
 * One constructor sets holder and the other sets homeAdapter, and onLoadingComplete branches on
 * homeAdapter to choose whose getScreenWidth and sizeCache to use. Only completion is handled;
 * start, failure and cancel do nothing.
 */
package com.lormemex.product.shipei;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final ProductAdapter.ImageHolder holder;
    /** For the home feed's picture rows: its adapter's width and size cache (null for ProductAdapter). */
    final HomeFeedAdapter2 homeAdapter;

    ImageLoadListener(ProductAdapter.ImageHolder holder) {
        this.holder = holder;
        this.homeAdapter = null;
    }

    ImageLoadListener(HomeFeedAdapter2.ImageHolder holder) {
        this.holder = null;
        this.homeAdapter = holder.adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Both dimensions start at 0, so if the width lookup or the bitmap access throws, a 0x0
        // size is still cached for the URI.
        int width = 0;
        int height = 0;
        try {
            // Example: an 800x400 bitmap on a 1080-pixel screen gives a height of (400/800)*1080 =
            // 540, cached as 1080x540.
            width = homeAdapter != null ? homeAdapter.getScreenWidth() : this.holder.adapter.getScreenWidth();
            // scale the height to the screen width, keeping the aspect ratio
            height = (int) ((((double) loadedImage.getHeight()) / ((double) loadedImage.getWidth())) * ((double) width));
        } catch (Exception e) {
            e.printStackTrace();
            width = 0;
        }
        ImageSize size = new ImageSize();
        size.width = width;
        size.height = height;
        if (homeAdapter != null) {
            homeAdapter.sizeCache.put(imageUri, size);
        } else {
            this.holder.adapter.sizeCache.put(imageUri, size);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
