/*
 * Forwards a tap on the header row to the adapter's onRefreshListener, and does nothing when no
 * listener has been set.
 */
package com.lormemex.product.shipei;

import android.view.View;

class ClickCallbackListener implements View.OnClickListener {
    final ProductAdapter.ZujiHeaderHolder holder;

    ClickCallbackListener(ProductAdapter.ZujiHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.adapter.onRefreshListener != null) {
            this.holder.adapter.onRefreshListener.onRefresh();
        }
    }
}
