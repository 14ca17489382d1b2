package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * 新爱奇艺轮播: the picture carousel of the goods detail pages, BannerView under the name those
 * pages build it with.
 */
public class ok新爱奇艺轮播 extends BannerView {

    public ok新爱奇艺轮播(Context context, CarouselControl callback) {
        super(context, callback);
    }
}
