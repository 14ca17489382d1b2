package com.lormemex.detail;

import android.view.View;

/**
 * Any click on the attached view closes the owner activity.
 */
class FinishClickListener implements View.OnClickListener {
    final Activitymrbj owner;

    FinishClickListener(Activitymrbj activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {

        owner.finish();
    }
}
