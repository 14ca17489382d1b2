package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * SMS code field of the bind page: keeps 累计验证码 and restyles the bind button.
 */
class YanzhengmaWatcher implements TextWatcher {
    final Wodetixian activity;
    YanzhengmaWatcher(Wodetixian a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.累计验证码 = activity.yanzhengma.getText().toString().trim();
        activity.yanzhengmabianse();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
