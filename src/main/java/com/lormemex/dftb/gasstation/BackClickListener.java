/*
 * Closes the given Activityjiayou when the back view is clicked.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final  Activityjiayou activity;
    BackClickListener(Activityjiayou activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
