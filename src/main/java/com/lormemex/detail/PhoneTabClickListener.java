package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

/**
 * Switches Dengludenglu to SMS-code login: Denglushouji2 sends the login code, request 701.
 */
class PhoneTabClickListener implements View.OnClickListener {
    final Dengludenglu activity;
    PhoneTabClickListener(Dengludenglu a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, Denglushouji2.class), 701);
    }
}
