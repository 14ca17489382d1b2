/*
 * Registers a new account with one form-encoded POST to /v1/user/register, sent from the
 * constructor, so building the object is the call. The form carries phone, from_code (the invite
 * code), password, msgcode and a timestamp, each value URL-encoded, and the text
 * ImageUrls.buildSignQuery returns for the full URL plus query is appended to the body. The reply
 * is accepted when info.ok is true; the session is saved only when data also holds a non-empty
 * token, yet onSuccess runs either way.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 *  注册请求：手机号、邀请码、密码和短信验证码
 *
 *  成功时返回的 data（token 与 user）保存为登录会话，结果通过 RegisterCallback 传递。
 */
public class RegisterRequest implements HttpCallback {

    public interface RegisterCallback {
        void onSuccess(String msg);

        void onError(String msg);
    }

    /**
     * Set by initApiUrl, which the constructor calls first because the signing text is computed
     * over this url.
     */
    String url = "";
    RegisterCallback callback;

    /**
     *  构造时即发送注册请求
     * @param phone 手机号
     * @param inviteCode 邀请人的邀请码
     * @param password 登录密码
     * @param msgCode 短信验证码
     * @param callback 注册结果回调
     */
    public RegisterRequest(String phone, String inviteCode, String password, String msgCode, RegisterCallback callback) {
        this.callback = callback;
        initApiUrl();
        String[] headerNames = {"Content-Type"};
        String[] headerValues = {"application/x-www-form-urlencoded"};
        String query = "phone=" + encode(phone) + "&from_code=" + encode(inviteCode) + "&password=" + encode(password)
                + "&msgcode=" + encode(msgCode) + "&timestamp=" + TimeUtil.timestamp(2);
        String body = query + ImageUrls.buildSignQuery(url + "?" + query);
        try {
            // Request id 1 is the only id onResult acts on.
            sendRequest(1, url, body.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendRequest(1, url, body.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true);
        }
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Public, so it must keep setting url before the constructor builds the signed body.
     */
    public void initApiUrl() {
        url = AppContext.get().getString(R.string.app_api) + "/v1/user/register";
    }

    public void sendRequest(int requestId, String url, byte[] body, String[] headerNames, String[] headerValues, String encoding, int timeout, String method, boolean isBackground) {
        new HttpRequest(requestId, url, body, headerNames, headerValues, encoding, timeout, this, method, isBackground);
    }

    @Override
    public void onResult(String result, String extra, int requestId) {
        if (requestId == 1) {
            try {
                JSONObject resultJSONObj = new JSONObject(result);
                // A reply that is not JSON, or lacks an info object, throws here and reaches the
                // catch below.
                JSONObject info = resultJSONObj.getJSONObject("info");
                if (info.optBoolean("ok")) {
                    JSONObject data = resultJSONObj.optJSONObject("data");
                    if (data != null && data.optString("token").length() > 0) {
                        UserSession.setSession(data.toString());
                    }
                    // The message may be empty; no default text is supplied here.
                    callback.onSuccess(info.optString("message"));
                } else {
                    callback.onError(info.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError("注册失败，服务器连接失败");
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int requestId) {
    }
}
