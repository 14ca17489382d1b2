package com.lormemex.detail;

import android.view.View;

/**
 * Clears the phone field of Dengludenglu and hides its clear button.
 */
class ClearPhoneListener implements View.OnClickListener {
    final Dengludenglu activity;
    ClearPhoneListener(Dengludenglu a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.inputText.setText("");
        activity.clearInput.setVisibility(View.INVISIBLE);
    }
}
