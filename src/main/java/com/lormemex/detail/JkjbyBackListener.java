package com.lormemex.detail;

import android.view.View;

/**
 * Back arrow of the 9.9 free-shipping (Activityjkjby) screen: closes it.
 */
class JkjbyBackListener implements View.OnClickListener {
    final Activityjkjby activity;

    JkjbyBackListener(Activityjkjby a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
