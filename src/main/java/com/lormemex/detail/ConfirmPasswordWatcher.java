package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the repeated password of Dengluzuihou in mima2, shows its clear button while there is text
 * and restyles the submit button.
 */
class ConfirmPasswordWatcher implements TextWatcher {
    final Dengluzuihou activity;
    ConfirmPasswordWatcher(Dengluzuihou a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.mima2Text.getText().toString();
        activity.yaoqing_qingchu2.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.mima2 = text;
        activity.判断提交按钮();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
