package com.lormemex.detail;

/**
 * Forwards position changes from a HomeFeedAdapter to okxiangqing, which opens its image viewer at
 * that same position.
 */
class CountChangeListener implements com.lormemex.product.shipei.HomeFeedAdapter.PositionListener {
    final okxiangqing detailActivity;

    CountChangeListener(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onPositionChanged(int position) {
        detailActivity.openImageViewer(position);
    }
}
