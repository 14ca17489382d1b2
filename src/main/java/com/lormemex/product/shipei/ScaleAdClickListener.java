package com.lormemex.product.shipei;

/**
 * A tap on a scaled ad picture of the feed (bindScaleAd): the view carries the ad's JSON and the
 * jump is handled as for every ScaleImageView ad (ScaleImageClickListener).
 */
class ScaleAdClickListener extends ScaleImageClickListener {
    ScaleAdClickListener(HomeFeedAdapter adapter) {
        super(adapter);
    }
}
