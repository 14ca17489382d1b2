/*
 * On a tap, calls ProductAdapter.onItemClick with this JingdongGoodsHolder row's stored position
 * and its tupian; the position does not follow later list changes.
 */
package com.lormemex.product.shipei;

import android.view.View;

class PositionClickListenerD implements View.OnClickListener {
    final ProductAdapter.JingdongGoodsHolder holder;
    private final int position;

    PositionClickListenerD(ProductAdapter.JingdongGoodsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.adapter.onItemClick(this.position, this.holder.tupian);
    }
}
