package com.lormemex.detail;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final okxiangqing owner;

    BuyClickListener(okxiangqing owner) {
        this.owner = owner;
    }

    /**
     * Uses the stored buy link if there is one, otherwise requests a link by goods and coupon id.
     * buyLink must not be null.
     */
    @Override
    public void onClick(View view) {
        owner.progress.show();
        if (owner.buyLink.length() > 0) {
            owner.linkLoader.convertLink(owner.buyLink);
        } else {
            owner.linkLoader.requestLink(owner.goodId, owner.couponId);
        }
        owner.tipView.setVisibility(View.INVISIBLE);
    }
}
