/*
 * Retry click that shows the loading dialog and requests the coupon again for the current good id
 * and coupon URL. It then hides the failure view but keeps its layout space.
 */
package com.lormemex.detail;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final okxiangqingjd owner;
    RefreshClickListener(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        owner.loadingDialog.show();
        owner.couponRequest.requestCoupon(owner.goodId, owner.couponUrl);
        owner.failView.setVisibility(View.INVISIBLE);
    }
}
