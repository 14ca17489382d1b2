/*
 * Fetches a paged list from the bugGood list endpoint for one type and passes each page's items to
 * a BugGoodListener. loadFirstPage and loadPage build a signed GET query with the session token
 * header and send it with flag 1 or 2. onResult uses that flag to choose which listener method
 * receives the parsed data.data array. A body that does not parse, or lacks that path, still
 * reaches the listener as an empty array.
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

public class BugGoodLoader implements HttpCallback {
    /**
     * Sent verbatim as the type query value and read at each load, so changing it affects every
     * later request.
     */
    public String type = "";
    public BugGoodLoader(String t, BugGoodListener l) {
        listener = l;
        type = t;
        AppContext app = AppContext.getInstance();
        String host = app.getString(R.string.app_api);
        listUrl = host + "/v1/app/bugGood/list";
    }
    BugGoodListener listener;
    String listUrl = "";

    public void sendRequest(int flag, String url, byte[] data,
                            String[] h, String[] hValues, String enc, int timeout, String method, boolean cache, String label) {
        // onResult later switches on the flag passed here; cache and label are forwarded
        // unchanged.
        new HttpRequest(flag, url, data, h, hValues, enc, timeout, this, method, cache, label, new int[0]);
    }

    @Override
    public void onResult(String body, String url, int flag) {
        if (flag == 1) {
            try {
                JSONObject json = new JSONObject(body);
                JSONArray arr = new JSONArray();
                arr = json.getJSONObject("data").getJSONArray("data");
                listener.onFirstPageLoaded(arr);
            } catch (JSONException e) {
                e.printStackTrace();
                // Failure still calls the listener, so a caller waiting for this page always gets
                // a result, even if it is empty.
                listener.onFirstPageLoaded(new JSONArray());
            }
        }
        if (flag == 2) {
            try {
                JSONObject json = new JSONObject(body);
                JSONArray arr = new JSONArray();
                arr = json.getJSONObject("data").getJSONArray("data");
                listener.onPageLoaded(arr);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onPageLoaded(new JSONArray());
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String url, int state) {
    }

    public void loadFirstPage() {
        String[] h = {"token"};
        String[] hv = {UserSession.getToken()};
        String url = listUrl;
        // Offset is 1 here, the same value loadPage(1) sends, but flag 1 routes the response to
        // onFirstPageLoaded instead.
        String params = "type=" + (type) + "&offset=1&limit=10";
        url = url + "?" + params  + "&timestamp=" + (TimeUtil.getTimestamp(2));
        // The sign query is computed over the URL that already holds the timestamp, then appended;
        // for example, type "2" gives listUrl?type=2&offset=1&limit=10&timestamp=T followed by the
        // sign part.
        sendRequest(1, url + ImageUrls.buildSignQuery(url), null, h, hv, "utf-8", 10000, "GET", true, "");
    }

    public void loadPage(int page) {
        String[] h = {"token"};
        String[] hv = {UserSession.getToken()};
        String url = listUrl;
        // Offset is the page number itself, with 10 items per page, so loadPage(3) asks for
        // offset=3.
        String params = "type=" + (type) + "&offset=" + (page) + "&limit=10";
        url = url + "?" + params  + "&timestamp=" + (TimeUtil.getTimestamp(2));
        sendRequest(2, url + ImageUrls.buildSignQuery(url), null, h, hv, "utf-8", 10000, "GET", true, "");
    }

    public interface BugGoodListener {
        public void onFirstPageLoaded(JSONArray arr);
        public void onPageLoaded(JSONArray arr);
    }
}
