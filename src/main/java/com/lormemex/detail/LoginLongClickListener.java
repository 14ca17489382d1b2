/*
 * A long press opens Denglu's upload dialog; returning true consumes the event so no regular click
 * follows.
 */
package com.lormemex.detail;

import android.view.View;

class LoginLongClickListener implements View.OnLongClickListener {
    final Denglu activity;
    LoginLongClickListener(Denglu a) { activity = a; }

    @Override
    public boolean onLongClick(View v) {
        activity.showUploadDialog();
        return true;
    }
}
