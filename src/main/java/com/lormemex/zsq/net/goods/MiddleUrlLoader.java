/*
 * Requests a single URL from the MiddleUrl getOne endpoint when constructed and passes the
 * data.url string to a MiddleUrlListener. The request carries no headers or signature and uses
 * flag 2, the only flag onResult handles. When the body cannot be parsed or lacks data.url, the
 * listener receives an empty string.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;
import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MiddleUrlLoader implements HttpCallback {
    public MiddleUrlLoader(MiddleUrlListener l) {
        buildUrl();
        listener = l;
        sendRequest(2, this.baseUrl, null, new String[0], new String[0], "utf-8", 5000, "GET", true);
    }
    MiddleUrlListener listener;
    String baseUrl = "";

    public void sendRequest(int flag, String url, byte[] data,
                            String[] h, String[] hValues, String enc, int timeout, String method, boolean cache) {
        new HttpRequest(flag, url, data, h, hValues, enc, timeout, this, method, cache);
    }

    @Override
    public void onResult(String body, String url, int flag) {
        try {
            if (flag == 2) {
                JSONObject json = new JSONObject(body);
                // The info check has its own try, so a missing or odd info block is only logged
                // and the URL is still read.
                try {
                    if (!json.getJSONObject("info").getBoolean("")) {
                        AppUtil.showMessage(json.getJSONObject("info").getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String str = json.getJSONObject("data").getString("url");
                this.listener.onUrlLoaded(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.onUrlLoaded("");
        }
    }

    @Override
    public void onBytes(byte[] bytes, String url, int state) {
    }

    public void buildUrl() {
        AppContext app = AppContext.getInstance();
        String host = app.getString(R.string.app_api);
        // status=1 is fixed in the URL and sent on every request.
        baseUrl = host + "/v1//app/MiddleUrl/getOne?status=1";
    }

    public interface MiddleUrlListener {
        public void onUrlLoaded(String url);
    }
}
