/*
 * Universal Image Loader listener for BannerView that tells firstImageListener when the first
 * banner image finishes, whether the load succeeded or failed. Start and cancel events are
 * ignored.
 */
package com.lormemex.banner.keshi;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class UniversalImageLoadListener implements ImageLoadingListener {
    final BannerView bannerView;

    UniversalImageLoadListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure also counts as loaded, so whoever waits on the first image is released even when
        // it cannot be fetched.
        if (bannerView.firstImageListener != null) {
            String firstPictureUrl = bannerView.items.get(0).getField("img");

            // The match is an exact string comparison of the requested URI with the first item's
            // img field.
            if (imageUri.equals(firstPictureUrl)) {
                bannerView.firstImageListener.onFirstImageLoaded();
            }
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // items must hold at least one entry while a listener is set, since get(0) is read.
        if (bannerView.firstImageListener != null) {
            String firstPictureUrl = bannerView.items.get(0).getField("img");

            if (imageUri.equals(firstPictureUrl)) {
                bannerView.firstImageListener.onFirstImageLoaded();
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
