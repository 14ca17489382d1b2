package com.lormemex.banner.keshi;

/**
 * Hears the page a banner (BannerView) moves to. It is a BannerView.PageListener too: the index
 * BannerView reports is passed on as the position.
 */
public interface PageListener extends BannerView.PageListener {

    void onPositionChanged(int position);

    @Override
    default void onIndexChanged(int index) {
        onPositionChanged(index);
    }
}
