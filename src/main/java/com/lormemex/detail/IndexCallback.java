/*
 * Forwards each position change reported by the feed adapter to the owning screen's
 * openDetailGallery, with the same position.
 */
package com.lormemex.detail;

import com.lormemex.product.shipei.HomeFeedAdapter.PositionListener;

class IndexCallback implements PositionListener {
    final okxiangqingpdd owner;
    IndexCallback(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public void onPositionChanged(int position) {
        owner.openDetailGallery(position);
    }
}
