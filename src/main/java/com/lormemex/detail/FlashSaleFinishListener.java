package com.lormemex.detail;

import android.view.View;

/**
 * Back arrow of the real-time hot-sales ranking screen: closes it.
 */
class FlashSaleFinishListener implements View.OnClickListener {
    final Activityssfqb activity;

    FlashSaleFinishListener(Activityssfqb a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
