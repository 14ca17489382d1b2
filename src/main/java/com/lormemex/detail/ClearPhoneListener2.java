package com.lormemex.detail;

import android.view.View;

/**
 * Clears the phone field of Denglushouji and hides its clear button.
 */
class ClearPhoneListener2 implements View.OnClickListener {
    final Denglushouji activity;
    ClearPhoneListener2(Denglushouji a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.phoneInput.setText("");
        activity.clearButton.setVisibility(View.INVISIBLE);
    }
}
