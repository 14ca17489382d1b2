package com.lormemex.detail;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final okxiangqingjd owner;
    RefreshClickListener(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        owner.loadingHelper.show();
        owner.requestHelper.load(owner.goodId, owner.couponUrl);
        owner.refreshView.setVisibility(View.INVISIBLE);
    }
}
