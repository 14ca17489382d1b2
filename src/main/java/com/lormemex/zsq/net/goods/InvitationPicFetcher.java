/*
 * Retrieves invitation picture data and a middle URL from the server for a listener. fetchPicUrl
 * sends the picture request as task 1 and then at once calls fetchMiddleUrl, which sends task 2,
 * so the two replies can arrive in either order. onResult routes flag 1 to onList with the
 * top-level data array, and flag 2 to onUrl or onError depending on info.ok. Each reply leads to
 * exactly one listener call, with a fallback when the JSON is not as expected.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;

import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationPicFetcher implements HttpCallback {
    /**
     * The base address from app_api is set in the constructor through initHost; every fetch URL
     * starts with it.
     */
    String apiHost = "";
    String extraQuery = "";
    InvitationPicListener listener;

    /**
     * onList gets the picture array, onUrl the middle URL, and onError either the server's message
     * or a fixed fallback text.
     */
    public interface InvitationPicListener {
        void onError(String str);

        void onList(JSONArray jSONArray);

        void onUrl(String str);
    }

    public InvitationPicFetcher(InvitationPicListener listener) {
        this.listener = listener;
        initHost();
    }

    public void initHost() {
        this.apiHost = AppContext.getInstance().getString(R.string.app_api);
    }

    public void fetchPicUrl() {
        String[] head = new String[]{"token"};
        String[] value = new String[]{UserSession.getToken()};
        String str = this.apiHost;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append("/v1/app/InvitationPic/getPicUrlWithCoordinate?timestamp=");
        stringBuilder.append(TimeUtil.getTimeStamp(2));
        String url = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append(ImageUrls.buildSignQuery(url));
        sendRequest(1, stringBuilder.toString(), null, head, value, "utf-8", 10000, "GET", true, "");
        // This is sent straight after the first request without waiting for its reply, so both
        // requests are in flight at once.
        fetchMiddleUrl();
    }

    public void fetchMiddleUrl() {
        String[] head = new String[]{"token"};
        String[] value = new String[]{UserSession.getToken()};
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.apiHost);
        // status=1 belongs to the signed part of the URL, so it has to be in place before
        // buildSignQuery runs.
        stringBuilder.append("/v1/app/MiddleUrl/getOne?status=1&timestamp=");
        stringBuilder.append(TimeUtil.getTimeStamp(2));
        String url = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(url);
        stringBuilder.append(ImageUrls.buildSignQuery(url));
        sendRequest(2, stringBuilder.toString(), null, head, value, "utf-8", 10000, "GET", true, null);
    }

    public void sendRequest(int taskId, String urlStr, byte[] data, String[] headNames, String[] Head, String encode, int timeout, String method, boolean compress, String tag) {
        new HttpRequest(taskId, urlStr, data, headNames, Head, encode, timeout, this, method, compress, tag, new int[0]);
    }

    @Override
    public void onResult(String res, String url, int flag) {
        if (flag == 1) {
            try {
                // Here data is the array itself, not an object that holds one; a missing array
                // gives onList an empty array.
                this.listener.onList(new JSONObject(res).getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener.onList(new JSONArray());
            }
        }
        if (flag == 2) {
            try {
                JSONObject json = new JSONObject(res);
                // When ok is true, onUrl fires and the return keeps onError from also being
                // called; when it is false, the server's info.message goes to onError.
                if (json.getJSONObject("info").getBoolean("ok")) {
                    this.listener.onUrl(json.getJSONObject("data").getString("url"));
                    return;
                }
                this.listener.onError(json.getJSONObject("info").getString("message"));
            } catch (JSONException e2) {
                e2.printStackTrace();
                // When the reply cannot be parsed, onError gets a fixed Chinese message saying the
                // server could not be reached.
                this.listener.onError("访问服务器失败");
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String url, int flag) {
    }
}
