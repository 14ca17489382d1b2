/*
 * Closes the Activitymmq passed in whenever the view this listener is attached to is clicked.
 */
package com.lormemex.detail;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Activitymmq owner;

    FinishClickListener(Activitymmq activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {

        owner.finish();
    }
}
