/*
 * Posts a code plus timestamp as a signed form body as soon as it is constructed, and hands the
 * raw response string to VerifyCodeCallback unparsed. The constructor resolves the URL first
 * because the signature is computed over url + "?" + body; that signature is then appended to the
 * body. The POST goes to the bare url with request id 1. Since no parsing happens here, the
 * callback has to interpret success or failure itself.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import java.io.UnsupportedEncodingException;

/**
 *  以 code 参数向服务端提交 POST 请求
 */
public class VerifyCodeRequest implements HttpCallback {

    public interface VerifyCodeCallback {
        void onResult(String result);
    }

    String url = "";
    VerifyCodeCallback callback;

    /**
     *  构造时即向后端发送请求
     * @param verifyCode 提交的 code 参数
     * @param callback 接收请求返回的原始结果
     */
    public VerifyCodeRequest(String verifyCode, VerifyCodeCallback callback) {
        // Set before the request is sent so that it is in place whenever onResult runs.
        this.callback = callback;
        initApiUrl();
        String[] headerNames = {"Content-Type"};
        String[] headerValues = {"application/x-www-form-urlencoded"};
        String body = "code=" + verifyCode + "&timestamp=" + TimeUtil.timestamp(2);
        // For example, code "1234" gives the body code=1234&timestamp=<ts> followed by the
        // signature query.
        String bodySign = body + ImageUrls.buildSignQuery(url + "?" + body);
        try {
            sendRequest(1, url, bodySign.getBytes("utf-8"), headerNames, headerValues, "utf-8", 10000, "POST", true, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendRequest(1, url, bodySign.getBytes(), headerNames, headerValues, "utf-8", 10000, "POST", true, "");
        }
    }

    public void initApiUrl() {
        url = AppContext.get().getString(R.string.app_api) + ImageUrls.decrypt("");
    }

    public void sendRequest(int requestId, String url, byte[] body, String[] headerNames, String[] headerValues, String encoding, int timeout, String method, boolean isBackground, String tag) {
        // Like SmsCodeRequest, this passes an empty int array as the last HttpRequest argument.
        new HttpRequest(requestId, url, body, headerNames, headerValues, encoding, timeout, this, method, isBackground, tag, new int[0]);
    }

    @Override
    public void onResult(String result, String extra, int requestId) {
        if (requestId == 1) {
            // The string is passed through exactly as received.
            callback.onResult(result);
        }
    }

    @Override
    public void onBytes(byte[] bytes, String extra, int requestId) {
    }
}
