package com.lormemex.detail;

import com.lormemex.product.shipei.HomeFeedAdapter;

/** A detail picture tapped in the Taobao detail page's list: opens the pictures full size there. */
class DetailItemListener implements HomeFeedAdapter.PositionListener {
    final okxiangqing owner;

    DetailItemListener(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionChanged(int position) {
        owner.openImageViewer(position);
    }
}
