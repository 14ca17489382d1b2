package com.lormemex.detail;

import android.view.View;

/**
 * Back arrow of the discount picks screen: closes it.
 */
class JrzszBackListener implements View.OnClickListener {
    final Activityjrzsz activity;

    JrzszBackListener(Activityjrzsz a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
