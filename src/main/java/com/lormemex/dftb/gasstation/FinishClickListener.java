/*
 * Closes the Activityjiayouqiang screen it was built with by calling finish, whatever view was
 * clicked.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Activityjiayouqiang activity;


    FinishClickListener(Activityjiayouqiang activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
