/*
 * Unbinds WeChat (id 1) or Alipay (id 2) with a POST whose body is the JSON {"msgcode": ...} and
 * whose token header is read from UserSession. Unlike the login, register and reset calls, the
 * timestamp and the buildSignQuery text go into the URL rather than the body. onResult ignores any
 * other id, passes the raw answer to onSent, then judges success by info.ok and writes back
 * data.user when present.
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
 *  解绑请求：凭短信验证码解除微信或支付宝绑定
 *
 *  网络请求使用 HttpRequest；onSending 在发出前、onSent 在收到回复时调用，
 *  随后是 onSuccess 或 onError。成功时服务端返回的 user 写回本地用户信息。
 */
public class RequestHelper implements HttpCallback {

    public interface Callback {
        void onSending(String msg);

        void onSent(String msg);

        void onSuccess(String msg);

        void onError(String msg);
    }

    static final int UNBIND_WEIXIN = 1;
    static final int UNBIND_ALIPAY = 2;

    Callback callback;

    public RequestHelper(Callback callback) {
        this.callback = callback;
    }

    /** 解除微信绑定 */
    public void unbindWeixin(String msgCode) {
        post(UNBIND_WEIXIN, "/v1/user/unbindWx", msgCode);
    }

    /** 解除支付宝绑定 */
    public void unbindAlipay(String msgCode) {
        post(UNBIND_ALIPAY, "/v1/user/unbindZfb", msgCode);
    }

    void post(int requestId, String path, String msgCode) {
        String[] headerNames = {"token", "Content-Type"};
        // The token is read when each request is sent, so it always follows the current session.
        String[] headerValues = {UserSession.getToken(), "application/json"};
        // The signing text is computed over this URL with its timestamp and appended to it when
        // the request is created.
        String url = AppContext.get().getString(R.string.app_api) + path + "?timestamp=" + TimeUtil.timestamp(2);
        JSONObject body = new JSONObject();
        try {
            body.put("msgcode", msgCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onSending("");
        new HttpRequest(requestId, url + ImageUrls.buildSignQuery(url), body.toString().getBytes(), headerNames, headerValues,
                "utf-8", 10000, this, "POST", true);
    }

    @Override
    public void onResult(String result, String extra, int requestId) {
        if (requestId != UNBIND_WEIXIN && requestId != UNBIND_ALIPAY) {
            return;
        }
        // Gets the raw reply text, before it is parsed.
        callback.onSent(result);
        try {
            JSONObject resObj = new JSONObject(result);
            JSONObject info = resObj.getJSONObject("info");
            if (info.optBoolean("ok")) {
                JSONObject data = resObj.optJSONObject("data");
                if (data != null && data.optJSONObject("user") != null) {
                    // Only the user object is written back; a success without data.user still
                    // reports success.
                    UserSession.updateUserInfo(data.getJSONObject("user").toString());
                }
                callback.onSuccess(info.optString("message"));
            } else {
                callback.onError(info.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Also covers a reply with no info object, since getJSONObject throws.
            callback.onError("解绑失败，服务器连接失败");
        }
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int requestId) {
    }
}
