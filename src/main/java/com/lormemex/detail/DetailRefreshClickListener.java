/*
 * Passes the tap straight to the okxiangqingjd page's onLotteryClicked.
 */
package com.lormemex.detail;

import android.view.View;

class DetailRefreshClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    DetailRefreshClickListener(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onLotteryClicked();
    }
}
