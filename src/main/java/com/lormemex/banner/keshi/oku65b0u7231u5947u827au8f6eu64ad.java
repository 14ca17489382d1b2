package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * 新爱奇艺轮播: the picture carousel of the goods detail pages, BannerView under the name those
 * pages build it with.
 */
public class oku65b0u7231u5947u827au8f6eu64ad extends BannerView {

    public oku65b0u7231u5947u827au8f6eu64ad(Context context, CarouselControl callback) {
        super(context, callback);
    }
}
