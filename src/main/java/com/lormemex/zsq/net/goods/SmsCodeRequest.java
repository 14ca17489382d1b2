/*
 * Requests an SMS verification code for a phone number, picking the backend purpose from smsMode,
 * and reports the outcome through SmsCodeCallback. The constructor stores the callback and
 * immediately calls requestSmsCode. That method records the phone and mode in fields and sends a
 * signed GET with request id 1. onResult later reads those fields back; for mode 2 it also saves
 * the response's extra value in preferences under a key built from the phone number. Calling
 * requestSmsCode again before a reply arrives overwrites phone and smsMode, so an earlier reply is
 * handled with the newer values.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  发送短信验证码请求
 */
public class SmsCodeRequest implements HttpCallback {

    public interface SmsCodeCallback {
        void onSmsSent(String phone, String msg, String url);

        void onError(String msg);
    }

    SmsCodeCallback callback;

    /**
     * Phone number of the most recent request; it is echoed back in onSmsSent and used in the
     * mode-2 preference key.
     */
    String phone;

    /**
     * Mode of the most recent request; onResult checks it to decide whether to save the extra
     * value.
     */
    int smsMode;

    /**
     *  发送短信验证码请求
     * @param smsMode  短信用途: 0=reg, 1=login, 2=changpwd, 3=不带 mode, 11=changinfo
     * @param codeType  未使用
     * @param phoneNum 接收短信的手机号，smsMode 为 2 时同时用于保存结果的键名
     * @param callback 请求结果回调
     */
    public SmsCodeRequest(int smsMode, int codeType, String phoneNum, SmsCodeCallback callback) {
        // Assigned before requestSmsCode so that the callback is set whenever onResult runs.
        this.callback = callback;
        requestSmsCode(smsMode, phoneNum);
    }

    /**
     *  发送短信验证码
     * @param smsMode 短信用途: 0=reg, 1=login, 2=changpwd, 3=不带 mode, 11=changinfo，
     *          其他值不发送请求；mode 用于后端区分短信用途
     * @param phoneNum 接收短信的手机号
     */
    public void requestSmsCode(int smsMode, String phoneNum) {
        this.phone = phoneNum;
        this.smsMode = smsMode;
        String[] headerNames = {"Content-Type"};
        String[] headerValues = {"application/x-www-form-urlencoded"};
        // Modes other than 0, 1, 2, 3 and 11 send nothing, so no callback ever fires for them.
        switch (smsMode) {
            case 0: {
                // The signature is computed over the full URL, including phone, mode and
                // timestamp. For example, mode 1 yields
                // /v1/getsms?phone=<phone>&mode=login&timestamp=<ts> followed by the signature
                // query.
                String url = AppContext.get().getString(R.string.app_api) + "/v1/getsms?phone=" + phoneNum + "&mode=reg" + "&timestamp=" + TimeUtil.timestamp(2);
                sendRequest(1, url + ImageUrls.buildSignQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
                break;
            }
            case 1: {
                String url = AppContext.get().getString(R.string.app_api) + "/v1/getsms?phone=" + phoneNum + "&mode=login" + "&timestamp=" + TimeUtil.timestamp(2);
                sendRequest(1, url + ImageUrls.buildSignQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
                break;
            }
            case 2: {
                String url = AppContext.get().getString(R.string.app_api) + "/v1/getsms?phone=" + phoneNum + "&mode=changpwd" + "&timestamp=" + TimeUtil.timestamp(2);
                sendRequest(1, url + ImageUrls.buildSignQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
                break;
            }
            case 3: {
                // Mode 3 leaves out the mode parameter entirely; everything else matches the other
                // branches.
                String url = AppContext.get().getString(R.string.app_api) + "/v1/getsms?phone=" + phoneNum + "&timestamp=" + TimeUtil.timestamp(2);
                sendRequest(1, url + ImageUrls.buildSignQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
                break;
            }
			case 11: {
                String url = AppContext.get().getString(R.string.app_api) + "/v1/getsms?phone=" + phoneNum + "&mode=changinfo" + "&timestamp=" + TimeUtil.timestamp(2);
                sendRequest(1, url + ImageUrls.buildSignQuery(url), null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
                break;
            }
        }
    }

    public void sendRequest(int requestId, String url, byte[] body, String[] headerNames, String[] headerValues, String encoding, int timeout, String method, boolean isBackground, String tag) {
        // Unlike the other request classes, this passes an empty int array as the last HttpRequest
        // argument.
        new HttpRequest(requestId, url, body, headerNames, headerValues, encoding, timeout, this, method, isBackground, tag, new int[0]);
    }

    @Override
    public void onResult(String result, String extra, int requestId) {
        if (requestId == 1) {
            try {
                JSONObject resultJSONObj = new JSONObject(result);
                boolean success = resultJSONObj.getJSONObject("info").getBoolean("");
                if (success) {
                    if (smsMode == 2) {
                        // Only mode 2 stores the extra value, under "shouji" followed by the phone
                        // number; the callback call is otherwise the same in both branches.
                        PrefsUtil.putString("", "shouji" + phone, extra);
                        callback.onSmsSent(phone, resultJSONObj.getJSONObject("info").getString("message"), result);
                    } else {
                        callback.onSmsSent(phone, resultJSONObj.getJSONObject("info").getString("message"), result);
                    }
                } else {
                    // When the server reports failure, a message that passes this check is still
                    // treated as sent and replaced by a fixed local message; any other message
                    // goes to onError unchanged.
                    if (resultJSONObj.getJSONObject("info").getString("message").contains("")) {
                        callback.onSmsSent(phone, "\u5df2\u7ecf\u6210\u529f\u53d1\u9001\u9a8c\u8bc1\u780110\u5206\u949f\u5185\u6709\u6548", result);
                    } else {
                        callback.onError(resultJSONObj.getJSONObject("info").getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures, including a missing info object or message, report an empty
                // error.
                callback.onError("");
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int requestId) {
    }
}
