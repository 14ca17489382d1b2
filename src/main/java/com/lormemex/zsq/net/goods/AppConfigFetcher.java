/*
 * Fetches the app configuration and the copy-text configuration as soon as an instance is built,
 * then passes each JSON payload to the class that stores it. The constructor builds both endpoint
 * URLs through initUrls, adds a timestamp and the signature query from ImageUrls, and sends two
 * signed GET requests that carry the session token as a header. Replies come back through
 * onResult, where the task id given to sendRequest (2 or 3) arrives as flag and decides where the
 * data field goes.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;

import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigFetcher implements HttpCallback {
    String apiUrl = "";
    String copyUrl = "";

    public AppConfigFetcher() {
        // initUrls must run first, because the request URLs below are built from apiUrl and
        // copyUrl, which stay empty strings until it runs.
        initUrls();
        String[] head = new String[]{"token"};
        String[] value = new String[]{UserSession.getToken()};
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.apiUrl);
        stringBuilder.append("?timestamp=");
        stringBuilder.append(TimeUtil.getTimeStamp(2));
        String api = stringBuilder.toString();
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(api);
        // The signature is computed over the whole URL including the timestamp, so the timestamp
        // has to be appended before signing, not after.
        stringBuilder2.append(ImageUrls.buildSignQuery(api));
        // Task id 2 marks the config request, and onResult checks for the same number before
        // saving the session data.
        sendRequest(2, stringBuilder2.toString(), null, head, value, "utf-8", 5000, "GET", true);
        stringBuilder = new StringBuilder();
        stringBuilder.append(this.copyUrl);
        stringBuilder.append("?timestamp=");
        stringBuilder.append(TimeUtil.getTimeStamp(2));
        api = stringBuilder.toString();
        stringBuilder2 = new StringBuilder();
        stringBuilder2.append(api);
        stringBuilder2.append(ImageUrls.buildSignQuery(api));
        sendRequest(3, stringBuilder2.toString(), null, head, value, "utf-8", 5000, "GET", true);
    }

    public void sendRequest(int taskId, String urlStr, byte[] data, String[] headNames, String[] Head, String encode, int timeout, String method, boolean compress) {
        new HttpRequest(taskId, urlStr, data, headNames, Head, encode, timeout, this, method, compress);
    }

    @Override
    public void onResult(String res, String key, int flag) {
        // Config data is saved only when info.ok is true; a false flag or a missing key leaves the
        // stored session untouched, and a parse error is only printed.
        if (flag == 2) {
            try {
                JSONObject json = new JSONObject(res);
                if (json.getJSONObject("info").getBoolean("ok")) {
                    UserSession.saveSession(json.getJSONObject("data").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (flag == 3) {
            try {
                // There is no ok check here: the data object is logged whenever it is present, and
                // a missing data key ends in the catch.
                CopyTextConfig.logWenan(new JSONObject(res).getJSONObject("data").toString());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String key, int prenext) {
    }

    /**
     * Both paths hang off the same base address, read from the app_api string resource.
     */
    public void initUrls() {
        String strApi = AppContext.getInstance().getString(R.string.app_api);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(strApi);
        stringBuilder.append("/v1/client/app/getConfig");
        this.apiUrl = stringBuilder.toString();
        strApi = AppContext.getInstance().getString(R.string.app_api);
        stringBuilder = new StringBuilder();
        stringBuilder.append(strApi);
        stringBuilder.append("/v1/app/copy/copys");
        this.copyUrl = stringBuilder.toString();
    }
}
