/*
 * Reports a tap on a coupon goods row to ProductAdapter.onItemClick, passing the row's tupian view
 * and the position fixed when this listener was built.
 */
package com.lormemex.product.shipei;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final ProductAdapter.CouponGoodsHolder holder;
    private final int position;

    PositionClickListener(ProductAdapter.CouponGoodsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.adapter.onItemClick(this.position, this.holder.tupian);
    }
}
