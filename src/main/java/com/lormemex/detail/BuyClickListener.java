package com.lormemex.detail;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final okxiangqing owner;

    BuyClickListener(okxiangqing owner) {
        this.owner = owner;
    }

    /**
     * Asks the goods' detail again: by its taoke id when there is one, otherwise by goods and
     * coupon activity id.
     */
    @Override
    public void onClick(View view) {
        owner.loadingDialog.show();
        if (owner.taokeId.length() > 0) {
            owner.couponApi.loadDataokeDetail(owner.taokeId);
        } else {
            owner.couponApi.loadDetail(owner.itemId, owner.activityId);
        }
        owner.failView.setVisibility(View.INVISIBLE);
    }
}
