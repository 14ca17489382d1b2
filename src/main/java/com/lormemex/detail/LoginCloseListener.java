/*
 * Finishes the Denglu login activity when the attached view is clicked.
 */
package com.lormemex.detail;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {
    final Denglu activity;
    LoginCloseListener(Denglu a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
