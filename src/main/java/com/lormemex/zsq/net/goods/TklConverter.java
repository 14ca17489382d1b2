/*
 * Converts a purchase URL, a title and a main image into a tkl string through one signed POST and
 * passes it to the listener. The constructor builds a form body from the URL-encoded fields and a
 * timestamp, appends the signature query, and posts it with the token header; the reply returns
 * through onResult as task 2. onResult reads data.tkl, or uses an empty string on any parse error,
 * and calls onTkl exactly once.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;

import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lormemex.zsqdlb.util.UrlEncoder;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class TklConverter implements HttpCallback {
    String apiUrl = "";
    TklListener listener;
    /**
     * Holds the most recent result; it is reset to "" when a reply cannot be parsed.
     */
    String tklText;

    public interface TklListener {
        void onTkl(String str);
    }

    public TklConverter(String buyUrl, String title, String mainImg, TklListener listener) {
        // apiUrl has to be set first, because the request below posts to it.
        initUrl();
        this.listener = listener;
        String[] head = new String[]{"token"};
        String[] value = new String[]{UserSession.getToken()};
        StringBuilder stringBuilder = new StringBuilder();
        // Field values are URL-encoded as UTF-8 so that characters such as '&' or '=' in a title
        // cannot split the form body.
        stringBuilder.append("buy_url=");
        stringBuilder.append(UrlEncoder.encode(buyUrl, "UTF-8"));
        stringBuilder.append("&main_image=");
        stringBuilder.append(UrlEncoder.encode(mainImg, "UTF-8"));
        stringBuilder.append("&title=");
        stringBuilder.append(UrlEncoder.encode(title, "UTF-8"));
        stringBuilder.append("&timestamp=");
        stringBuilder.append(TimeUtil.getTimeStamp(2));
        String orgUrl = stringBuilder.toString();
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(orgUrl);
        stringBuilder2.append(ImageUrls.buildSignQuery(new StringBuilder(String.valueOf(orgUrl)).append("?").append(orgUrl).toString()));
        orgUrl = stringBuilder2.toString();
        try {
            // The form goes as the POST body rather than in the URL, encoded as UTF-8, with a 5000
            // ms timeout.
            sendRequest(2, this.apiUrl, orgUrl.getBytes("UTF-8"), head, value, "utf-8", 5000, "POST", true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Java requires every platform to support UTF-8, so this default-charset branch is not
            // reached in practice.
            sendRequest(2, this.apiUrl, orgUrl.getBytes(), head, value, "utf-8", 5000, "POST", true);
        }
    }

    public void sendRequest(int taskId, String urlStr, byte[] data, String[] headNames, String[] Head, String encode, int timeout, String method, boolean compress) {
        new HttpRequest(taskId, urlStr, data, headNames, Head, encode, timeout, this, method, compress);
    }

    @Override
    public void onResult(String res, String url, int flag) {
        if (flag == 2) {
            try {
                this.tklText = new JSONObject(res).getJSONObject("data").getString("tkl");
            } catch (JSONException e) {
                e.printStackTrace();
                // An empty string signals that conversion failed; the listener is still called, so
                // callers need to check for "".
                this.tklText = "";
            }
            this.listener.onTkl(this.tklText);
        }
    }

    @Override
    public void onBytes(byte[] bytes, String url, int flag) {
    }

    public void initUrl() {
        String strApi = AppContext.getInstance().getString(R.string.app_api);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(strApi);
        stringBuilder.append("/v1/app/groupPurchase/urlToTkl");
        this.apiUrl = stringBuilder.toString();
    }
}
