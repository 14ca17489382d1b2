/*
 * Forwards clicks on its view to Chaquan's submitQuery, with no checks of its own.
 */
package com.lormemex.detail;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final Chaquan activity;
    SubmitClickListener(Chaquan a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.submitQuery();
    }
}
