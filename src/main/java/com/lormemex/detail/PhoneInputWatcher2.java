/*
 * Watches the login phone field: the clear button shows once more than one character is typed, and
 * each real change copies the text into phone and schedules message 99 on smsHandler 50 ms later.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneInputWatcher2 implements TextWatcher {
    final Denglushouji2 owner;
    PhoneInputWatcher2(Denglushouji2 owner) { this.owner = owner; }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // E.g. one character keeps the button hidden and two show it.
        if (owner.phoneInput.getText().toString().length() > 1) { owner.clearButton.setVisibility(View.VISIBLE); } else { owner.clearButton.setVisibility(View.INVISIBLE); }
        if (!owner.phone.equals(owner.phoneInput.getText().toString())) {
            owner.phone = owner.phoneInput.getText().toString();
            // Remove-then-send keeps only one pending message, so fast typing produces a single
            // update.
            owner.smsHandler.removeMessages(99);
            owner.smsHandler.sendEmptyMessageDelayed(99, 50);
        }
    }
    @Override
    public void afterTextChanged(Editable s) {}
}
