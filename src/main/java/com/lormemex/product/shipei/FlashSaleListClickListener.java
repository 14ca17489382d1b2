package com.lormemex.product.shipei;

import android.view.View;

import com.lormemex.detail.Caotao;

/** A tap on the 喵喵抢 row outside its goods opens the 喵喵抢 channel (code MMQ). */
class FlashSaleListClickListener implements View.OnClickListener {
    final HomeFeedAdapter.RoundedRow2Holder holder;

    FlashSaleListClickListener(HomeFeedAdapter.RoundedRow2Holder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Caotao.openByCategory(holder.adapter.context, "MMQ");
    }
}
