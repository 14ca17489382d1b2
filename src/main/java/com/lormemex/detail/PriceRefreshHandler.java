package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the PDD detail page's price: message 0 asks the goods' detail again (ListCallback
 * rebinds prices, coupon and links when it comes) while the page is open.
 */
class PriceRefreshHandler extends Handler {
    final okxiangqingpdd owner;

    PriceRefreshHandler(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || owner.isFinishing() || owner.detailLoader == null) {
            return;
        }
        owner.detailLoader.loadDetail(owner.goodId, owner.searchId);
    }
}
