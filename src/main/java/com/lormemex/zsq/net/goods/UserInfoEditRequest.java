/*
 * Posts signed profile edits as JSON and reports success or the server's message through
 * UserInfoEditCallback. submitEdit and bindAlipayAccount both target the same edit endpoint with a
 * timestamp and signature in the query, send with request id 2, and share onResult.
 * bindAlipayAccount starts from the data object of the cached user JSON, adds the real name,
 * account and SMS code, and posts the whole object, so the other profile fields are resent
 * unchanged. The URL is resolved in the constructor before any call.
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
 *  修改个人资料请求
 *
 *  网络请求使用 HttpRequest，回调通过 UserInfoEditCallback 传递结果。
 */
public class UserInfoEditRequest implements HttpCallback {

    public interface UserInfoEditCallback {
        void onSuccess();

        void onError(String msg);
    }

    String url = "";
    UserInfoEditCallback callback;

    public UserInfoEditRequest(UserInfoEditCallback callback) {
        initApiUrl();
        this.callback = callback;
    }

    /**
     *  提交资料编辑
     * @param jsonData 编辑后的用户资料 JSON 正文
     */
    public void submitEdit(String jsonData) {
        String[] headerNames = {"Content-Type", "token"};
        String[] headerValues = {"application/json", UserSession.getToken()};
        // The signature is computed over exactly this string, including the "?&", and the sent URL
        // is this string plus the signature query.
        String requestUrl = url + "?&timestamp=" + TimeUtil.timestamp(2);
        String fullUrl = requestUrl + ImageUrls.buildSignQuery(requestUrl);
        try {
            // Java guarantees UTF-8 support, so the fallback only satisfies the checked exception.
            sendRequest(2, fullUrl, jsonData.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendRequest(2, fullUrl, jsonData.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true);
        }
    }

    /**
     * 设置支付宝账号
     */
    public void bindAlipayAccount(String realName, String AlipayAccount, String msgcode) {
        String[] headerNames = {"Content-Type", "token"};
        String[] headerValues = {"application/json", UserSession.getToken()};
        JSONObject responseObj;
        try {
            // If the cached JSON has no data object, an empty object is used and only the three
            // new fields are sent.
            responseObj = UserSession.loadUserJson().getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
            responseObj = new JSONObject();
        }
        try {
            responseObj.put("real_name", realName);
            responseObj.put("alipay_account", AlipayAccount);
            responseObj.put("msgcode", msgcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialises the cached data together with the added fields, e.g.
        // {...,"real_name":"A","alipay_account":"B","msgcode":"123"}.
        String jsonData = responseObj.toString();
        String requestUrl = url + "?&timestamp=" + TimeUtil.timestamp(2);
        String fullUrl = requestUrl + ImageUrls.buildSignQuery(requestUrl);
        try {
            sendRequest(2, fullUrl, jsonData.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendRequest(2, fullUrl, jsonData.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true);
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
                // A missing info object or message throws and ends in onError("").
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
        url = AppContext.get().getString(R.string.app_api) + "/v1/user/edit";
    }
}
