package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Name field of the Alipay bind page: keeps 累计姓名 and restyles the bind button.
 */
class XingmingWatcher implements TextWatcher {
    final Wodetixian activity;
    XingmingWatcher(Wodetixian a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.累计姓名 = activity.xingming.getText().toString().trim();
        activity.yanzhengmabianse();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
