/*
 * ViewPager transformer base that sorts each page's position into bands and hands it to the
 * matching abstract method; two factories pick a concrete transformer from a PageEffect.
 */
package com.lormemex.banner.keshi;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ok.xsfanyexiaoguo.PageEffect;

public abstract class PageTransformerBase implements ViewPager.PageTransformer {

    public abstract void transformOutOfRange(View page, float position);

    public abstract void transformLeft(View page, float position);

    public abstract void transformRight(View page, float position);

    /**
     * Below -1 or above 1 goes to transformOutOfRange, -1 through 0 to transformLeft, above 0
     * through 1 to transformRight; e.g. -0.3 and 0 go left, 1 goes right, 1.5 is out of range.
     */
    @Override public void transformPage(View page, float position) {
        if (position < -1) {
            transformOutOfRange(page, position);
        } else if (position <= 0) {
            transformLeft(page, position);
        } else if (position <= 1) {
            transformRight(page, position);
        } else {
            transformOutOfRange(page, position);
        }
    }

    /**
     * Zoom3D yields a ScaleDepthPageTransformer; any other effect, null included, yields a
     * CardPageTransformer.
     */
    public static PageTransformerBase create(PageEffect effect) {
        return (effect == PageEffect.Zoom3D) ?
                new ScaleDepthPageTransformer() : new CardPageTransformer();
    }

    /**
     * WU yields a ScalePageTransformer, anything else a CardPageTransformer, each given the offset
     * callback.
     */
    public static PageTransformerBase create(PageEffect effect, ok爱奇艺轮播.OffsetCallback callback) {
        return (effect == PageEffect.WU) ?
                new ScalePageTransformer(callback) : new CardPageTransformer(callback);
    }

}
