package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the first password of Dengluzuihou in mima, shows its clear button while there is text and
 * restyles the submit button.
 */
class PasswordWatcher implements TextWatcher {
    final Dengluzuihou activity;
    PasswordWatcher(Dengluzuihou a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.mimaText.getText().toString();
        activity.yaoqing_qingchu.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.mima = text;
        activity.判断提交按钮();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
