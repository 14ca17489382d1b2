package com.lormemex.detail;

import android.view.View;

/**
 * Skip link of Dengluyaoqing2: goes on to the phone page without an invite code.
 */
class SkipClickListener implements View.OnClickListener {
    final Dengluyaoqing2 activity;
    SkipClickListener(Dengluyaoqing2 a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.openRegisterPage();
    }
}
