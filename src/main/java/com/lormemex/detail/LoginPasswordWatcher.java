/*
 * Watches passwordInput, showing clearButton for longer text and calling onPasswordChanged only
 * when the text really differs from lastText.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginPasswordWatcher implements TextWatcher {
    final Dengluzuihou2 owner;

    LoginPasswordWatcher(Dengluzuihou2 activity) {
        this.owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Needs more than one character: empty or one character hides the button, while two or
        // more show it.
        if (owner.passwordInput.getText().toString().length() > 1) {
            owner.clearButton.setVisibility(View.VISIBLE);
        } else {
            owner.clearButton.setVisibility(View.INVISIBLE);
        }
        // lastText must be non-null. Comparing first skips the callback when the same text is set
        // again, and lastText is updated before onPasswordChanged runs.
        if (!owner.lastText.equals(owner.passwordInput.getText().toString())) {
            owner.lastText = owner.passwordInput.getText().toString();
            owner.onPasswordChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
