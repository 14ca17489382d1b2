package com.lormemex.detail;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    RetryClickListener(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Runs owner.onBuyClicked.
        owner.onBuyClicked();
    }
}
