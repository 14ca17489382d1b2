package com.lormemex.detail;

import android.view.View;

/**
 * The back arrow of the 抖券 screen: closes it.
 */
class MaixcBackListener implements View.OnClickListener {
    final Maixc activity;

    MaixcBackListener(Maixc activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
