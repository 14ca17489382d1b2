package com.lormemex.detail;

import android.view.View;

/** The share button of the PDD detail page. */
class ShareBgClickListener implements View.OnClickListener {
    final okxiangqingpdd owner;

    ShareBgClickListener(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onShareClick();
    }
}
