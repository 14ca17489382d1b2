package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Alipay account field of the bind page: keeps 累计支付宝账号 and restyles the bind button.
 */
class ZhifubaohaoWatcher implements TextWatcher {
    final Wodetixian activity;
    ZhifubaohaoWatcher(Wodetixian a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.累计支付宝账号 = activity.zhifubaohao.getText().toString().trim();
        activity.yanzhengmabianse();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
