/*
 * Sends three form-encoded POSTs to paths under the app_api string and routes each reply by the
 * request id it was sent with: 1 for the WeChat binding, 2 for password login, 3 for SMS login.
 * post builds the headers, the body and the onStart call for all three, and onResult parses the
 * {"info", "data"} answer. A login counts only when info.ok is true and data carries a non-empty
 * token, while a bind counts on info.ok alone. The listener is the only shared state, so one
 * instance can serve all three calls.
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
 *  账号请求：手机号加密码登录、手机号加短信验证码登录，以及把微信授权 code 绑定到当前账号
 *
 *  onStart 在发出前调用，onFinish 在收到回复时调用，随后是 onSuccess 或 onFailure；
 *  登录成功时返回的 data（token 与 user）保存为登录会话，绑定成功时返回的 user 写回本地用户信息。
 */
public class LoginApi implements HttpCallback {

    /**
     * Each argument is text for the user; onStart and onFinish are always given an empty string
     * here.
     */
    public interface LoginListener {
        void onSuccess(String message);

        void onFailure(String message);

        void onStart(String message);

        void onFinish(String message);
    }

    LoginListener listener;

    public LoginApi(LoginListener listener) {
        this.listener = listener;
    }

    /**
     *  绑定微信
     * @param code 微信授权 code
     * @param token 当前登录 token
     * @param userId 当前用户 id
     */
    public void bindWeixin(String code, String token, String userId) {
        // Only this call sends a token header; both form values are URL-encoded, so a code
        // containing '&' or '=' cannot split the body.
        post(1, "/v1/user/bindWx", token, "code=" + encode(code) + "&user_id=" + encode(userId));
    }

    /**
     *  手机号加密码登录
     */
    public void login(String phone, String password) {
        // A null token makes post send only the Content-Type header.
        post(2, "/v1/user/login", null, "phone=" + encode(phone) + "&password=" + encode(password));
    }

    /**
     *  手机号加短信验证码登录
     */
    public void loginBySms(String phone, String msgCode) {
        post(3, "/v1/user/smsLogin", null, "phone=" + encode(phone) + "&msgcode=" + encode(msgCode));
    }

    /**
     * The requestId must match the ids onResult checks. The timestamp is appended after params,
     * and the text buildSignQuery returns for url + "?" + query is appended to the body only, so
     * the URL itself stays bare: params "phone=138&password=x" give a body of
     * "phone=138&password=x&timestamp=" plus the timestamp plus that text.
     */
    void post(int requestId, String path, String token, String params) {
        String url = AppContext.get().getString(R.string.app_api) + path;
        String[] headerNames = token == null ? new String[]{"Content-Type"} : new String[]{"token", "Content-Type"};
        String[] headerValues = token == null ? new String[]{"application/x-www-form-urlencoded"}
                : new String[]{token, "application/x-www-form-urlencoded"};
        String query = params + "&timestamp=" + TimeUtil.timestamp(2);
        String body = query + ImageUrls.buildSignQuery(url + "?" + query);
        // Fires before the request is created; each later login or bind reply calls onFinish
        // before onSuccess or onFailure.
        listener.onStart("");
        try {
            new HttpRequest(requestId, url, body.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, this, "POST", true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            new HttpRequest(requestId, url, body.getBytes(), headerNames, headerValues, "utf-8", 10000, this, "POST", true);
        }
    }

    /**
     * Java requires every platform to support UTF-8, so the raw-value fallback is not expected to
     * run.
     */
    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public void onResult(String result, String extra, int requestId) {
        // A reply that is not JSON, or has no info object, throws in getJSONObject and is reported
        // as a connection failure.
        if (requestId == 2 || requestId == 3) {
            listener.onFinish("");
            try {
                JSONObject resObj = new JSONObject(result);
                JSONObject info = resObj.getJSONObject("info");
                JSONObject data = resObj.optJSONObject("data");
                if (info.optBoolean("ok") && data != null && data.optString("token").length() > 0) {
                    // The whole data object is stored as the session, not just the token.
                    UserSession.setSession(data.toString());
                    listener.onSuccess(info.optString("message").length() > 0 ? info.optString("message") : "登录成功");
                } else {
                    listener.onFailure(info.optString("message").length() > 0 ? info.optString("message") : "登录失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFailure("登录失败，服务器连接失败");
            }
        }
        // A bind succeeds on info.ok alone; the local user info is rewritten only when data.user
        // is an object.
        if (requestId == 1) {
            listener.onFinish("");
            try {
                JSONObject resObj = new JSONObject(result);
                JSONObject info = resObj.getJSONObject("info");
                if (info.optBoolean("ok")) {
                    JSONObject data = resObj.optJSONObject("data");
                    if (data != null && data.optJSONObject("user") != null) {
                        UserSession.updateUserInfo(data.getJSONObject("user").toString());
                    }
                    listener.onSuccess(info.optString("message").length() > 0 ? info.optString("message") : "绑定成功");
                } else {
                    listener.onFailure(info.optString("message").length() > 0 ? info.optString("message") : "绑定失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFailure("绑定失败，服务器连接失败");
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int requestId) {
    }
}
