/*
 * Hands a tap on an SdGoodsHolder row to ProductAdapter.onItemClick, with its fixed position and
 * tupian view.
 */
package com.lormemex.product.shipei;

import android.view.View;

class PositionClickListenerG implements View.OnClickListener {
    final ProductAdapter.SdGoodsHolder holder;
    private final int position;

    PositionClickListenerG(ProductAdapter.SdGoodsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.adapter.onItemClick(this.position, this.holder.tupian);
    }
}
