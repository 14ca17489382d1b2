package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps Dengludenglu.password in step with its field, shows the clear button while there is text
 * and restyles the login button.
 */
class PasswordInputWatcher implements TextWatcher {
    final Dengludenglu activity;
    PasswordInputWatcher(Dengludenglu a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.passwordInput.getText().toString();
        activity.clearPassword.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.password = text;
        activity.refreshLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
