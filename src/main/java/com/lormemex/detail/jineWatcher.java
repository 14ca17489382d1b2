package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Amount field of Wodetixian: restyles the submit button as the amount changes.
 */
class jineWatcher implements TextWatcher {
    final Wodetixian activity;
    jineWatcher(Wodetixian a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.setSubmitEnabled();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
