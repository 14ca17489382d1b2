/*
 * Loads a paged list for one good item id from the douquan mjx endpoint and reports it to a
 * DouquanListener. Each load builds a signed GET query with the token header. loadFirstPage and
 * loadPreview both send flag 1 and so report through onFirstPageLoaded, while loadPage sends flag
 * 2 for onPageLoaded. Items are read from data.list, and a parse failure gives the listener an
 * empty array.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DouquanLoader implements HttpCallback {
    public DouquanLoader(String pid, String tbk, DouquanListener l) {
        // The id is sent verbatim as good_item_id in every request.
        goodItemId = pid;
        extraId = tbk;
        baseUrl = ImageUrls.decrypt("") + "/v1/supervise/douquan/mjx";
        listener = l;
    }
    DouquanListener listener;
    String baseUrl = "";
    String goodItemId = "";
    String extraId = "";
    String extraQuery = "";

    public void sendRequest(int flag, String url, byte[] data,
                            String[] h, String[] hValues, String enc, int timeout, String method, boolean cache, String label) {
        new HttpRequest(flag, url, data, h, hValues, enc, timeout, this, method, cache, label, new int[0]);
    }

    @Override
    public void onResult(String body, String url, int flag) {
        if (flag == 1) {
            try {
                JSONObject json = new JSONObject(body);
                JSONArray arr = new JSONArray();
                arr = json.getJSONObject("data").getJSONArray("list");
                listener.onFirstPageLoaded(arr);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFirstPageLoaded(new JSONArray());
            }
        }
        if (flag == 2) {
            try {
                JSONObject json = new JSONObject(body);
                JSONArray arr = new JSONArray();
                arr = json.getJSONObject("data").getJSONArray("list");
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
        String url = baseUrl;
        // The first page is offset 1 with 20 items, the same query that loadPage(1) builds.
        String params = "offset=1&limit=20&good_item_id=" + goodItemId;
        url = url + "?" + params  + "&timestamp=" + (TimeUtil.getTimestamp(2));
        sendRequest(1, url + ImageUrls.buildSignQuery(url), "".getBytes(), h, hv, "utf-8", 10000, "GET", true, "");
    }

    /**
     * Asks for a single item but shares flag 1 with loadFirstPage, so the listener cannot tell
     * which of the two produced a result.
     */
    public void loadPreview() {
        String[] h = {"token"};
        String[] hv = {UserSession.getToken()};
        String url = baseUrl;
        String params = "offset=1&limit=1&good_item_id=" + goodItemId;
        url = url + "?" + params  + "&timestamp=" + (TimeUtil.getTimestamp(2));
        sendRequest(1, url + ImageUrls.buildSignQuery(url), "".getBytes(), h, hv, "utf-8", 10000, "GET", true, "");
    }

    public void loadPage(int page) {
        String[] h = {"token"};
        String[] hv = {UserSession.getToken()};
        String url = baseUrl;
        // For example, loadPage(2) for id "9" builds
        // baseUrl?offset=2&limit=20&good_item_id=9&timestamp=T before the sign part is appended.
        String params = "offset=" + page + "&limit=20&good_item_id=" + goodItemId;
        url = url + "?" + params  + "&timestamp=" + (TimeUtil.getTimestamp(2));
        sendRequest(2, url + ImageUrls.buildSignQuery(url), "".getBytes(), h, hv, "utf-8", 10000, "GET", true, "");
    }

    public interface DouquanListener {
        public void onFirstPageLoaded(JSONArray arr);
        public void onPageLoaded(JSONArray arr);
    }
}
