/*
 * On every edit of the code field, stores the field's trimmed text in the activity's code and has
 * the activity restyle its submit button.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps Dengluduanxiindenglu.code in step with the code field and restyles the login button.
 */
class CodeInputWatcher implements TextWatcher {
    final Dengluduanxiindenglu activity;
    CodeInputWatcher(Dengluduanxiindenglu a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming keeps stray spaces out of the stored code.
        activity.code = activity.codeInput.getText().toString().trim();
        activity.refreshSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
