/*
 * Submits a signed password change as a form-encoded POST body, and reports success or the
 * server's error message through PasswordChangeCallback. The constructor resolves the endpoint URL
 * first. changePassword then builds the old-password, new-password and timestamp query, appends a
 * signature computed over url + "?" + query, and sends the result as the body with request id 2.
 * onResult reads the flag in the response's info object to choose between onSuccess and onError.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  修改密码请求
 *
 *  网络请求使用 HttpRequest，回调通过 PasswordChangeCallback 传递结果。
 */
public class PasswordChangeRequest implements HttpCallback {

    String url = "";
    PasswordChangeCallback callback;

    public interface PasswordChangeCallback {
        void onSuccess();

        void onError(String msg);
    }

    /**
     * initApiUrl runs first, so url is already set by the time changePassword signs and sends.
     */
    public PasswordChangeRequest(PasswordChangeCallback callback) {
        initApiUrl();
        this.callback = callback;
    }

    /**
     *  执行修改密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public void changePassword(String oldPassword, String newPassword) {
        // Identical passwords are rejected locally with an empty message and no request is sent; a
        // null oldPassword throws here.
        if (oldPassword.equals(newPassword)) {
            callback.onError("");
            return;
        }
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        String query = "original_password=" + oldPassword + "&password=" + newPassword + "&timestamp=" + TimeUtil.timestamp(2);
        // The signature covers the URL-plus-query form, but only query + signature goes into the
        // body; the POST itself targets the bare url.
        String body = query + ImageUrls.buildSignQuery(url + "?" + query);
        try {
            sendRequest(2, url, body.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The fallback encodes with the platform default charset.
            sendRequest(2, url, body.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true);
        }
    }

    public void sendRequest(int requestId, String url, byte[] body, String[] headerNames, String[] headerValues, String encoding, int timeout, String method, boolean isBackground) {
        new HttpRequest(requestId, url, body, headerNames, headerValues, encoding, timeout, this, method, isBackground);
    }

    @Override
    public void onResult(String result, String extra, int requestId) {
        if (requestId == 2) {
            try {
                JSONObject resultJSONObj = new JSONObject(result);
                boolean success = resultJSONObj.getJSONObject("info").getBoolean("");
                // A missing info object or message throws JSONException and ends in onError("").
                if (!success) {
                    callback.onError(resultJSONObj.getJSONObject("info").getString("message"));
                } else {
                    callback.onSuccess();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError("");
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int requestId) {
    }

    public void initApiUrl() {
        url = AppContext.get().getString(R.string.app_api) + "/v1/user/change";
    }
}
