/*
 * Glide listener for BannerView that watches for the first banner image being ready and tells
 * firstImageListener. Both callbacks return false, so Glide's own handling still runs.
 */
package com.lormemex.banner.keshi;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<Drawable> {
    final BannerView bannerView;

    ImageLoadListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        return checkImageLoaded(resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed load does nothing here; false lets Glide go on to its normal error handling.
        return false;
    }

    /**
     * Fires onFirstImageLoaded only when the load model's string form equals the first item's img
     * value. Items must not be empty while a listener is set.
     */
    public boolean checkImageLoaded(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // With no firstImageListener nothing is read, so items may be empty in that case.
        if (bannerView.firstImageListener != null) {
            String firstPictureUrl = bannerView.items.get(0).getField("img");
            if (String.valueOf(model).equals(firstPictureUrl)) {
                bannerView.firstImageListener.onFirstImageLoaded();
            }
        }
        // false lets Glide still deliver the drawable to its target; returning true would leave
        // the view blank.
        return false;
    }
}
