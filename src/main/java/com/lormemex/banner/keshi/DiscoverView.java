package com.lormemex.banner.keshi;

/**
 * The share-feed (discover) tab as the pages under it see it: it can be told to reload the page
 * shown. The tab host ok新发现 is one.
 */
public interface DiscoverView {

    void reload();

    /** What a list page under the tab reports back. */
    interface GoodsListCallback {
        /** A reload's first page has arrived. */
        void onRefreshed();
    }
}
