package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps Dengludenglu.phone in step with the phone field, shows its clear button while there is
 * text and restyles the login button.
 */
class DengludengluPhoneWatcher implements TextWatcher {
    final Dengludenglu activity;
    DengludengluPhoneWatcher(Dengludenglu a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.inputText.getText().toString().trim();
        activity.clearInput.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.phone = text;
        activity.refreshLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
