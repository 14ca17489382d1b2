package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the SMS code of Dengluzuihou in yanzhengma and restyles the submit button.
 */
class SmsCodeWatcher implements TextWatcher {
    final Dengluzuihou activity;
    SmsCodeWatcher(Dengluzuihou a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.yaoqing_yaoqingma.getText().toString();
        activity.yanzhengma = text;
        activity.判断提交按钮();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
