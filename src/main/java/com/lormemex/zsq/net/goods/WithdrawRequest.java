/*
 * Submits a signed withdrawal request with the amount as JSON, and reports the server's message
 * through WithdrawCallback's onSuccess or onError. The constructor resolves the endpoint.
 * requestWithdraw builds the body, timestamps and signs the URL, registers a user-info URL with
 * UserSession, then posts with request id 2. onResult picks the callback from the info object's
 * flag and passes the info message in both cases.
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
 *  申请提现请求
 *
 *  网络请求使用 HttpRequest，回调通过 WithdrawCallback 传递结果。
 */
public class WithdrawRequest implements HttpCallback {

    public interface WithdrawCallback {
        void onSuccess(String msg);

        void onError(String msg);
    }

    String url = "";
    WithdrawCallback callback;

    public WithdrawRequest(WithdrawCallback callback) {
        initApiUrl();
        this.callback = callback;
    }

    /**
     *  发起提现
     *
     * @param money 提现金额字符串
     */
    public void requestWithdraw(String money) {
        String[] headerNames = {"Content-Type", "token"};
        String[] headerValues = {"application/json", UserSession.getToken()};
        JSONObject body = new JSONObject();
        try {
            // The amount stays a string in the JSON; for example, "10.00" is sent as
            // {"money":"10.00"}.
            body.put("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonBody = body.toString();
        String requestUrl = url + "?timestamp=" + TimeUtil.timestamp(2);
        // The signature covers only requestUrl, including its timestamp; the body is not part of
        // the signed string.
        String fullUrl = requestUrl + ImageUrls.buildSignQuery(requestUrl);

        // Runs before the POST is sent and uses a fixed timestamp and signature rather than
        // freshly computed ones.
        UserSession.cacheUri(AppContext.get().getString(R.string.app_api) + "/v1/user/getUser?timestamp=1572682851&sign=f3c0a097ca6866c50b624d62abff3f2c");

        try {
            sendRequest(2, fullUrl, jsonBody.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendRequest(2, fullUrl, jsonBody.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true);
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
                    // Success also forwards the server message, unlike the no-argument onSuccess
                    // in the other request classes.
                    callback.onSuccess(resultJSONObj.getJSONObject("info").getString("message"));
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
        url = AppContext.get().getString(R.string.app_api) + "";
    }
}
