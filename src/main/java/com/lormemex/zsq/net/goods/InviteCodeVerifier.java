/*
 * Checks an invite code as soon as it is constructed: a signed GET to /v1/user/checkInviteCode
 * with the URL-encoded code and a timestamp, with no headers. onResult reads the answer: when
 * info.ok is true and data is present, the inviter's data goes to onSuccess with the code;
 * otherwise onFailure gets the server's message or a fallback.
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
 *  查询邀请码：构造时即请求，邀请人存在时回调其资料（nickname、avatar）
 */
public class InviteCodeVerifier implements HttpCallback {

    public interface InviteCodeCallback {
        void onSuccess(String code, JSONObject data);

        void onFailure(String msg);
    }

    String code;
    InviteCodeCallback callback;

    /**
     * The request is sent here, so the callback must be usable before the constructor returns.
     */
    public InviteCodeVerifier(String code, InviteCodeCallback callback) {
        this.code = code;
        this.callback = callback;
        String encoded;
        try {
            encoded = URLEncoder.encode(code, "utf-8");
        } catch (UnsupportedEncodingException e) {
            encoded = code;
        }
        String url = AppContext.get().getString(R.string.app_api) + "/v1/user/checkInviteCode?code=" + encoded
                + "&timestamp=" + TimeUtil.timestamp(2);
        new HttpRequest(1, url + ImageUrls.buildSignQuery(url), null, new String[0], new String[0], "utf-8", 10000, this,
                "GET", true);
    }

    @Override
    public void onResult(String result, String extra, int requestId) {
        // Only request id 1 is sent, so any other id is ignored.
        if (requestId == 1) {
            try {
                JSONObject resObj = new JSONObject(result);
                // getJSONObject throws when info is missing, so such an answer also reaches
                // onFailure as a connection failure.
                JSONObject info = resObj.getJSONObject("info");
                JSONObject data = resObj.optJSONObject("data");
                if (info.optBoolean("ok") && data != null) {
                    callback.onSuccess(code, data);
                } else {
                    callback.onFailure(info.optString("message").length() > 0 ? info.optString("message") : "邀请码不存在");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onFailure("服务器连接失败");
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int requestId) {
    }
}
