/*
 * Resets a forgotten password with one form-encoded POST to /v1/user/forget, sent from the
 * constructor, so building the object is the call. The form holds phone, msgcode, the new password
 * and a timestamp, each value URL-encoded, and the text ImageUrls.buildSignQuery returns for the
 * full URL plus query is appended to the body. The reply is judged by info.ok alone; nothing is
 * stored locally and no login is made here.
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
 *  找回密码请求：凭短信验证码为手机号设置新密码
 *
 *  结果通过 VerifyCallback 传递；成功后用新密码登录。
 */
public class SmsVerifyRequest implements HttpCallback {

    public interface VerifyCallback {
        void onSuccess(String msg);

        void onError(String msg);
    }

    /**
     * Filled by initApiUrl before the body is built, because the signing text covers this url.
     */
    String url = "";
    VerifyCallback callback;

    /**
     *  构造时即发送修改请求
     * @param phone 手机号
     * @param msgCode 短信验证码
     * @param password 新密码
     * @param callback 修改结果回调
     */
    public SmsVerifyRequest(String phone, String msgCode, String password, VerifyCallback callback) {
        this.callback = callback;
        initApiUrl();
        String[] headerNames = {"Content-Type"};
        String[] headerValues = {"application/x-www-form-urlencoded"};
        String query = "phone=" + encode(phone) + "&msgcode=" + encode(msgCode) + "&password=" + encode(password) + "&timestamp=" + TimeUtil.timestamp(2);
        // The URL is sent without a query; the query and the signing text travel only in the body.
        String body = query + ImageUrls.buildSignQuery(url + "?" + query);
        try {
            // Request id 1 is the only id onResult handles.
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
     * Public, so it must keep setting url before the constructor signs the body.
     */
    public void initApiUrl() {
        url = AppContext.get().getString(R.string.app_api) + "/v1/user/forget";
    }

    public void sendRequest(int requestId, String url, byte[] body, String[] headerNames, String[] headerValues, String encoding, int timeout, String method, boolean isBackground) {
        new HttpRequest(requestId, url, body, headerNames, headerValues, encoding, timeout, this, method, isBackground);
    }

    @Override
    public void onResult(String result, String extra, int requestId) {
        if (requestId == 1) {
            try {
                // A reply that is not JSON, or has no info object, throws and is reported as a
                // connection failure.
                JSONObject resultJSONObj = new JSONObject(result);
                JSONObject info = resultJSONObj.getJSONObject("info");
                if (info.optBoolean("ok")) {
                    // No session or user data is read from a successful reply.
                    callback.onSuccess(info.optString("message"));
                } else {
                    callback.onError(info.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError("修改失败，服务器连接失败");
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int requestId) {
    }
}
