package com.lormemex.detail;

import android.view.View;
import android.widget.Toast;

/**
 * Submit button of Dengluzuihou: once the input is complete it unbinds WeChat (mode 102) or Alipay
 * (103) with the SMS code, changes the password (101) or registers.
 */
class ZuihouSubmitClickListener implements View.OnClickListener {
    final Dengluzuihou activity;
    ZuihouSubmitClickListener(Dengluzuihou a) { activity = a; }

    @Override
    public void onClick(View v) {
        if (!activity.可以提交()) {
            Toast.makeText(activity, activity.wangji == 102 || activity.wangji == 103
                    ? "请输入短信验证码" : "请输入验证码并两次输入相同的6位以上密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.wangji == 102) {
            activity.qq.unbindWeixin(activity.yanzhengma);
        } else if (activity.wangji == 103) {
            activity.qq.unbindAlipay(activity.yanzhengma);
        } else {
            if (activity.fasongzhong) return;
            activity.fasongzhong = true;
            activity.progressDialog.show();
            if (activity.wangji == 101) {
                activity.提交验证();
            } else {
                activity.注册();
            }
        }
    }
}
