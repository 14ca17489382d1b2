/*
 * Handles the server reply to the login code exchange. The raw reply is first stored under wxdl in
 * the zhucepeizhi preferences, before any parsing. When info.ok is true, the data object is stored
 * as xixni and Denglu closes. When ok is false and the message starts with the first-login prefix,
 * a follow-up screen starts with request code 601; any other message is shown as a toast. A reply
 * that fails to parse is reported as a connection failure.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.base.util.AppUtils;
import com.lormemex.zsq.net.goods.VerifyCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback implements VerifyCodeRequest.VerifyCodeCallback {
    final LoginRequestCallback parent;
    LoginResponseCallback(LoginRequestCallback a) { parent = a; }

    @Override
    public void onResult(String json) {
        parent.activity.loadingDialog.dismiss();
        PrefsUtil.put("zhucepeizhi", "wxdl", json);
        try {
            JSONObject data = new JSONObject(json);
            // A reply without info or ok throws here and goes straight to the catch.
            if (data.getJSONObject("info").getBoolean("ok")) {
                AppUtils.showToast("登录成功");
                // getJSONObject throws when data is absent even though ok is true; this lands in
                // the catch after the success toast has already shown.
                PrefsUtil.put("zhucepeizhi", "xixni", data.getJSONObject("data").toString());
                parent.activity.finish();
            } else {
                String msg = data.getJSONObject("info").getString("message");
                if (msg.startsWith("首次登陆")) {
                    // A missing data object, or one without form_code, leads to Dengluyaoqing2.
                    if (data.optJSONObject("data") == null) {
                        Intent intent = new Intent(parent.activity, Dengluyaoqing2.class);
                        parent.activity.startActivityForResult(intent, 601);
                    } else if (data.optJSONObject("data").has("form_code")) {
                        // A form_code longer than three characters is saved as yaoping and leads
                        // to Denglushouji3. For example, "1234" goes there, while "123" falls back
                        // to Dengluyaoqing2.
                        if (data.getJSONObject("data").getString("form_code").length() > 3) {
                            PrefsUtil.put("zhucepeizhi", "yaoping", data.getJSONObject("data").getString("form_code"));
                            Intent intent = new Intent(parent.activity, Denglushouji3.class);
                            parent.activity.startActivityForResult(intent, 601);
                        } else {
                            Intent intent = new Intent(parent.activity, Dengluyaoqing2.class);
                            parent.activity.startActivityForResult(intent, 601);
                        }
                    } else {
                        Intent intent = new Intent(parent.activity, Dengluyaoqing2.class);
                        parent.activity.startActivityForResult(intent, 601);
                    }
                } else {
                    AppUtils.showToast(data.getJSONObject("info").getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            parent.activity.loadingDialog.dismiss();
            AppUtils.showToast("登录失败服务器链接失败");
        }
    }
}
