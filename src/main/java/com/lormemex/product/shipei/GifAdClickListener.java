package com.lormemex.product.shipei;

/**
 * A tap on an animated ad picture of the feed (bindGifAd): the view carries the ad's JSON and
 * the jump is handled as for every ImageGifView ad (GifClickListener): jump_type -6 goes to the
 * adapter's action listener when one is set, everything else through the router.
 */
class GifAdClickListener extends GifClickListener {
    GifAdClickListener(HomeFeedAdapter adapter) {
        super(adapter);
    }
}
