package com.lormemex.detail;

import android.view.View;

/** "查看优惠" on the Taobao detail page: goes to take the coupon, as the buy button does. */
class CouponLookClickListener implements View.OnClickListener {
    final okxiangqing owner;

    CouponLookClickListener(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.copyOrBuy();
    }
}
