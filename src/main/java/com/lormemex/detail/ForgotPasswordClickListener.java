/*
 * Starts Denglushouji for a result; its answer reaches Dengludenglu under request code 702, the
 * only thing that tells it apart there.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

/**
 * Opens the reset-password flow: Denglushouji in mode 101 (change password), request 702.
 */
class ForgotPasswordClickListener implements View.OnClickListener {
    final Dengludenglu activity;
    ForgotPasswordClickListener(Dengludenglu a) { activity = a; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Denglushouji.class);
        intent.putExtra("wangji", 101);
        activity.startActivityForResult(intent, 702);
    }
}
