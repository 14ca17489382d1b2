package com.lormemex.product.shipei;

import com.lormemex.banner.keshi.FlashSaleTabView;

/**
 * The page callback the flash-sale (咚咚抢) strip of a rounded feed row is built with; it ties the
 * strip to its row. The strip asks nothing of it.
 */
class FlashListener implements FlashSaleTabView.PageCallback {
    final HomeFeedAdapter.RoundedRowHolder holder;

    FlashListener(HomeFeedAdapter.RoundedRowHolder holder) {
        this.holder = holder;
    }
}
