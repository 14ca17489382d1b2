package com.lormemex.product.shipei;

import android.view.View;

import com.lormemex.detail.Caotao;

/** A tap on the flash-sale (咚咚抢) row outside its goods opens the 咚咚抢 channel (code DDQ). */
class FlashSaleTabClickListener implements View.OnClickListener {
    final HomeFeedAdapter.RoundedRowHolder holder;

    FlashSaleTabClickListener(HomeFeedAdapter.RoundedRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Caotao.openByCategory(holder.adapter.context, "DDQ");
    }
}
