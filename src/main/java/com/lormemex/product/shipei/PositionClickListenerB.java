/*
 * When a coupon goods row is tapped, passes the position given at construction and the holder's
 * tupian to ProductAdapter.onItemClick.
 */
package com.lormemex.product.shipei;

import android.view.View;

class PositionClickListenerB implements View.OnClickListener {
    final ProductAdapter.CouponGoodsHolder holder;
    private final int position;

    PositionClickListenerB(ProductAdapter.CouponGoodsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.adapter.onItemClick(this.position, this.holder.tupian);
    }
}
