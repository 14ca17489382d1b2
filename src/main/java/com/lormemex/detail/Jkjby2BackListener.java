package com.lormemex.detail;

import android.view.View;

/**
 * Back arrow of the sub-category goods list (Activityjkjby2) screen: closes it.
 */
class Jkjby2BackListener implements View.OnClickListener {
    final Activityjkjby2 activity;

    Jkjby2BackListener(Activityjkjby2 a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
