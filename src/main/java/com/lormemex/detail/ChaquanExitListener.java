/*
 * Closes the Chaquan activity when the attached view is clicked.
 */
package com.lormemex.detail;

import android.view.View;

class ChaquanExitListener implements View.OnClickListener {
    final Chaquan activity;
    ChaquanExitListener(Chaquan a) { activity = a; }

    @Override
    public void onClick(View v) { activity.finish(); }
}
