package com.lormemex.detail;

import android.view.View;

/**
 * Click listener that calls copyOrBuy on the okxiangqing activity it holds whenever its view is
 * tapped.
 */
class RefreshOnClickListener implements View.OnClickListener {
    final okxiangqing detailActivity;

    RefreshOnClickListener(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        detailActivity.copyOrBuy();
    }
}
