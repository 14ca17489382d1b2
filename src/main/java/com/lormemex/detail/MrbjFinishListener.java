package com.lormemex.detail;

import android.view.View;

/**
 * Back arrow of the daily half-price screen: closes it.
 */
class MrbjFinishListener implements View.OnClickListener {
    final Activitymrbj activity;

    MrbjFinishListener(Activitymrbj a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
