package com.lormemex.detail;

import android.view.View;

/**
 * Click listener that finishes the okxiangqing activity it holds, closing that screen when its
 * view is tapped.
 */
class CloseClickListener6 implements View.OnClickListener {
    final okxiangqing detailActivity;

    CloseClickListener6(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        detailActivity.finish();
    }
}
