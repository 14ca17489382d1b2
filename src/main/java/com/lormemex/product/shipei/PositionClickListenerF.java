/*
 * Calls ProductAdapter.onItemClick for a tapped PinduoduoGoodsHolder row with the constructor's
 * position and the row's tupian view; the position stays as given even if the holder is rebound.
 */
package com.lormemex.product.shipei;

import android.view.View;

class PositionClickListenerF implements View.OnClickListener {
    final ProductAdapter.PinduoduoGoodsHolder holder;
    private final int position;

    PositionClickListenerF(ProductAdapter.PinduoduoGoodsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.adapter.onItemClick(this.position, this.holder.tupian);
    }
}
