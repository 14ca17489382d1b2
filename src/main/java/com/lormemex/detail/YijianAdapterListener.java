/*
 * Position listener for a HomeFeedAdapter on Activityyijian. Its one callback has an empty body,
 * so position changes trigger nothing.
 */
package com.lormemex.detail;

import com.lormemex.product.shipei.HomeFeedAdapter;

class YijianAdapterListener implements HomeFeedAdapter.PositionListener {
    private final Activityyijian activity;

    YijianAdapterListener(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int position) {
    }

}
