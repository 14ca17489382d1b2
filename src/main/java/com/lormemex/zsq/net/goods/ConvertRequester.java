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
 * One-click link conversion (一键转链): sends pasted text to the backend, which answers with the
 * same text whose goods links are replaced by the user's own rebate links. The answer goes to
 * onResult(text, code, ok): code 200 with the converted text, code 122 when the user must first
 * authorise Taobao, any other code (or 0 for a failed call) with ok false. Empty text is refused
 * with onError. Setting sending to true drops the answer of a request the screen no longer waits
 * for.
 */
public class ConvertRequester implements HttpCallback {

    public interface ConvertCallback {
        void onResult(String text, int code, boolean ok);

        void onError(String message);
    }

    final ConvertCallback callback;
    public boolean sending = false;

    public ConvertRequester(ConvertCallback callback) {
        this.callback = callback;
    }

    public void requestConvert(String content) {
        if (content == null || content.trim().length() == 0) {
            callback.onError("请先粘贴需要转链的文案");
            return;
        }
        String url = AppContext.getInstance().getString(R.string.app_api) + "/v1/app/good/changeLink?timestamp="
                + TimeUtil.getTimestamp(2);
        String body;
        try {
            body = "content=" + URLEncoder.encode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            body = "content=" + content;
        }
        String[] headerKeys = {"token", "Content-Type"};
        String[] headerValues = {UserSession.getToken(), "application/x-www-form-urlencoded"};
        new HttpRequest(1, url + ImageUrls.buildSignQuery(url), body.getBytes(), headerKeys, headerValues, "utf-8", 10000, this, "POST", true, "");
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        if (sending) {
            return;
        }
        int answerCode = 0;
        String text = "";
        try {
            JSONObject json = new JSONObject(result);
            answerCode = json.optInt("code");
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                text = data.optString("content");
            } else {
                text = json.optString("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(text, answerCode, answerCode == 200 && text.length() > 0);
    }
}
