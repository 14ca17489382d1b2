/*
 * Sends taps on a PinduoduoGoodsHolder row to ProductAdapter.onItemClick, together with the
 * holder's tupian and the position recorded at construction.
 */
package com.lormemex.product.shipei;

import android.view.View;

class PositionClickListenerE implements View.OnClickListener {
    final ProductAdapter.PinduoduoGoodsHolder holder;
    private final int position;

    PositionClickListenerE(ProductAdapter.PinduoduoGoodsHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.adapter.onItemClick(this.position, this.holder.tupian);
    }
}
