/*
 * Sends a signed account log-off POST as soon as it is constructed, and reports the server's
 * message and code through LogOffCallback. The constructor builds the token and JSON headers, a
 * timestamped URL with a signature query appended, and a JSON body carrying the SMS code.
 * HttpRequest is given this object as its callback, so the reply comes back through onResult with
 * request id 1. Any JSON parse failure is reported as an empty message with code 0.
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

/**
 *  注销账号请求
 *
 *  网络请求使用 HttpRequest，回调通过 LogOffCallback 传递结果。
 */
public class LogOffRequest implements HttpCallback {

    /**
     * Receives the server's info message and the top-level code; after a parse failure it receives
     * "" and 0.
     */
    public interface LogOffCallback {
        void onResult(String msg, int code);
    }

    LogOffCallback callback;

    public LogOffRequest(String msgCode, LogOffCallback callback) {
        this.callback = callback;

        String[] headerNames = {"token", "Content-Type"};
        String[] headerValues = {UserSession.getToken(), "application/json"};
        // The signature is computed over exactly this URL, including the timestamp, so the signed
        // query has to be appended after the URL is complete.
        String logOffUrl = AppContext.get().getString(R.string.app_api) + "/v1/user/logOff?timestamp=" + TimeUtil.timestamp(2);
        JSONObject body = new JSONObject();
        try {
            body.put("msgcode", msgCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bodyStr = body.toString();
        // Request id 1 is the value onResult filters on, so changing one means changing the other.
        sendRequest(1, logOffUrl + ImageUrls.buildSignQuery(logOffUrl), bodyStr.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true, "", false);
    }

    public void sendRequest(int requestId, String url, byte[] body, String[] headerNames, String[] headerValues, String encoding, int timeout, String method, boolean isBackground, String tag, boolean obfuscate) {
        new HttpRequest(requestId, url, body, headerNames, headerValues, encoding, timeout, this, method, isBackground, tag, obfuscate);
    }

    @Override
    public void onResult(String result, String extra, int requestId) {
        if (requestId == 1) {
            try {
                JSONObject resObj = new JSONObject(result);
                boolean success = resObj.getJSONObject("info").getBoolean("");
                if (success) {
                    resObj.getInt("code");
                }
                // The callback fires whatever the success flag says; callers tell the outcomes
                // apart by the returned code.
                callback.onResult(resObj.getJSONObject("info").getString("message"), resObj.getInt("code"));
            } catch (JSONException e) {
                e.printStackTrace();
                // Covers an unparsable body as well as a missing info object, message or code.
                callback.onResult("", 0);
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int requestId) {
    }
}
