/*
 * Opens the okxiangqingjd page's detail image viewer at the position the feed adapter reports.
 */
package com.lormemex.detail;

import com.lormemex.product.shipei.HomeFeedAdapter;

class TabSelectCallback implements HomeFeedAdapter.PositionListener {
    final okxiangqingjd owner;

    TabSelectCallback(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionChanged(int position) {
        owner.openDetailImageViewer(position);
    }
}
