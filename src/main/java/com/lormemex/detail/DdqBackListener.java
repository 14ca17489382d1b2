package com.lormemex.detail;

import android.view.View;

/**
 * Back arrow of the DongDong flash sale screen: closes it.
 */
class DdqBackListener implements View.OnClickListener {
    final Activityddq activity;

    DdqBackListener(Activityddq a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
