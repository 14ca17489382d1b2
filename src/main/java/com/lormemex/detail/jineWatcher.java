package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Amount field of Wodetixian: keeps at most two decimals (a leading dot becomes "0.") and
 * restyles the submit button as the amount changes.
 */
class jineWatcher implements TextWatcher {
    final Wodetixian activity;
    jineWatcher(Wodetixian a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String amount = activity.金额.getText().toString();
        // setText below runs this watcher again; on that pass nothing is left to change.
        if (amount.startsWith(".")) {
            activity.金额.setText("0" + amount);
            activity.金额.setSelection(activity.金额.length());
            return;
        }
        int dot = amount.indexOf('.');
        if (dot >= 0 && amount.length() - dot - 1 > 2) {
            activity.金额.setText(amount.substring(0, dot + 3));
            activity.金额.setSelection(activity.金额.length());
            return;
        }
        activity.setSubmitEnabled();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
