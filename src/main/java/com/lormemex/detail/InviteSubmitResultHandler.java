/*
 * Handles the phone page's SMS-code result. Errors are matched by prefix: a number already bound
 * to WeChat gets a non-cancelable dialog offering to log in, an already-registered number triggers
 * a second request of type 11 through the stored apiClient, and any other error appears as a tip
 * by the input. On success it shows the server message, restarts the 60-second resend countdown,
 * saves the phone and may open the final page with the response code.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InviteSubmitResultHandler implements SmsCodeRequest.SmsCodeCallback {
    final InviteSubmitClickListener owner;
    InviteSubmitResultHandler(InviteSubmitClickListener owner) { this.owner = owner; }
    @Override
    public void onError(String error) {
        if (error.startsWith("该手机号已经注册并绑定微信号了")) {
            owner.owner.dialogHelper.show(0, new InviteDialogListener(this));
            owner.owner.dialogHelper.setTitle("提示", 18, Color.BLACK);
            owner.owner.dialogHelper.setMessage("该手机号码已注册", 16, Color.BLACK);
            owner.owner.dialogHelper.setConfirmButton("去登录", 14, ContextCompat.getColor(owner.owner.getApplication(), R.color.app_queren));
            owner.owner.dialogHelper.setCancelButton("取消", 14, ContextCompat.getColor(owner.owner.getApplication(), R.color.app_queren_jia));
            owner.owner.dialogHelper.setWidth(-2);
            owner.owner.dialogHelper.setCancelable(false);
        } else if (error.startsWith("该手机号码已注册")) {
            // Reuses the request object stored by InviteSubmitClickListener, asking again with
            // type 11 for the same number.
            owner.owner.apiClient.requestSmsCode(11, owner.owner.shouji);
        } else {
            AppUtil.showTip(error, owner.owner.yaoqing_text);
        }
    }
    @Override
    public void onSmsSent(String phone, String message, String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONObject info = obj.getJSONObject("info");
            AppUtil.showToast(info.getString("message"));
            // The countdown restarts at 60; the first tick comes after 50 ms, so the button shows
            // 59 almost at once.
            owner.owner.剩余秒数 = 60;
            // Remove-then-send keeps a second success from starting a second tick chain.
            owner.owner.submitHandler.removeMessages(99);
            owner.owner.submitHandler.sendEmptyMessageDelayed(99, 50);
            PrefsUtil.putString("zhucepeizhi", "shouji", phone);
            int code = obj.getInt("code");
            // 200 is treated as 112, so e.g. code 200 or 112 opens the final page with leixng 112,
            // 111 opens it with 111, and any other code opens nothing.
            if (code == 200) { code = 112; }
            if (code == 111 || code == 112) {
                Intent intent = new Intent(owner.owner, Dengluzuihou2.class);
                intent.putExtra("leixng", code);
                owner.owner.startActivityForResult(intent, 603);
            }
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
