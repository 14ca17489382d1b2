package com.lormemex.detail;

import android.view.View;

/**
 * Clears the password field of Dengludenglu and hides its clear button.
 */
class ClearPasswordListener implements View.OnClickListener {
    final Dengludenglu activity;
    ClearPasswordListener(Dengludenglu a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.passwordInput.setText("");
        activity.clearPassword.setVisibility(View.INVISIBLE);
    }
}
