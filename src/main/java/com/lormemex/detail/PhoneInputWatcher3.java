package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the phone field of Denglushouji: the clear button shows from two characters up, and a
 * changed number is stored in phone and re-checked by smsHandler 50 ms after the last edit.
 */
class PhoneInputWatcher3 implements TextWatcher {
    final Denglushouji activity;
    PhoneInputWatcher3(Denglushouji a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.phoneInput.getText().toString();
        activity.clearButton.setVisibility(text.length() > 1 ? View.VISIBLE : View.INVISIBLE);
        if (!activity.phone.equals(text)) {
            activity.phone = text;
            activity.smsHandler.removeMessages(99);
            activity.smsHandler.sendEmptyMessageDelayed(99, 50);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
