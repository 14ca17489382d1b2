package com.lormemex.banner.keshi;

/**
 * A tab told that its page was selected (see HomePageView.SelectCallback, which this is as well).
 * The discover pages also hand it to their lists, which report each reload; a selection callback
 * has nothing to do then.
 */
public interface SelectCallback extends HomePageView.SelectCallback, DiscoverView.GoodsListCallback {

    @Override
    default void onRefreshed() {
    }
}
