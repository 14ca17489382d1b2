/*
 * Loads pages of gas stations for one oil code and sort order by POSTing signed form parameters
 * that include the user's location, and passes the parsed data array plus min_id to a
 * StationListCallback. loadFirstPage resets page to 1 and uses request id 2, which is delivered to
 * onStationsPageLoaded. loadNextPage advances page and uses id 3, which is delivered to
 * onStationsLoaded. oilNo and sortType are read on every request, so a change to either takes
 * effect on the next load.
 */
package com.lormemex.dftb.gasstation;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lormemex.zsqdlb.util.UrlEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationListFetcher implements HttpCallback {

    String stationListUrl = "";
    StationListCallback callback;
    /**
     * Oil code sent as oli_no; its default, 92#, matches the adapter's default selectedOil.
     */
    String oilNo = "92#";
    int page = 1;
    /**
     * true sends sort_type 2; false sends 1.
     */
    boolean sortType = true;

    public StationListFetcher(StationListCallback callback) {
        this.callback = callback;
        initUrl();
    }

    public void initUrl() {
        stationListUrl = "http://api.gasstation.example/api/v1/GasStation/getGasStationList?";
    }

    public void request(
            int id,
            String url,
            byte[] body,
            String[] headerKeys,
            String[] headerValues,
            String charset,
            int timeout,
            String method,
            boolean async,
            String tag) {
        // Passed on unchanged; the id given here is the one onTextResponse checks.
        new HttpRequest(id, url, body, headerKeys, headerValues, charset, timeout, this, method, async, tag, new int[0]);
    }

    /** 处理HTTP请求返回的文本 */
    @Override
    public void onTextResponse(String response, String tag, int id) {
        if (id == 2) {
            try {
                JSONObject json = new JSONObject(response);
                // First-page results pass a fixed total of 0 alongside min_id, which is read with
                // optString, so a missing value becomes empty.
                callback.onStationsPageLoaded(
                        json.getJSONArray("data"),
                        json.optString("min_id"),
                        0);
            } catch (JSONException e) {
                e.printStackTrace();
                // When the text cannot be parsed, or has no data array, the callback still runs,
                // with an empty array and an empty min_id.
                callback.onStationsPageLoaded(new JSONArray(), "", 0);
            }
        }
        if (id == 3) {
            try {
                JSONObject json = new JSONObject(response);
                callback.onStationsLoaded(
                        json.getJSONArray("data"),
                        json.optString("min_id"));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onStationsLoaded(new JSONArray(), "");
            }
        }
    }

    @Override
    public void onBytesResponse(byte[] response, String tag, int id) {

    }

    public void loadFirstPage() {
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        page = 1;
        // The oil code goes through UrlEncoder.encode because its default value contains #; the
        // other values are inserted as they are.
        String body = "oli_no=" + UrlEncoder.encode(oilNo, "utf-8")
                + "&sort_type=" + (sortType ? 2 : 1)
                + "&mobile=" + UserSession.getPhone()
                + "&latitude=" + UserSession.getLatitude()
                + "&longitude=" + UserSession.getLongitude()
                + "&page=" + page
                + "&pagesize=20"
                + "&timestamp=" + TimeUtil.currentTimestamp(2)
                + "&nonce=" + StringUtils.randomString(10);

        // Signed over the base URL plus the full body, so every parameter must be in place first.
        String sign = ImageUrls.buildSignQueryRaw(stationListUrl + body);
        body += sign;

        String url = stationListUrl;

        request(2, url, body.getBytes(), headerKeys, headerValues, "utf-8", 10000, "POST", true, "");
    }

    public void loadNextPage(String lastOrderId) {
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // Advanced before sending, so a failed request still moves the counter to the next page
        // number.
        page = page + 1;
        String body = "oli_no=" + UrlEncoder.encode(oilNo, "utf-8")
                + "&sort_type=" + (sortType ? 2 : 1)
                + "&mobile=" + UserSession.getPhone()
                + "&latitude=" + UserSession.getLatitude()
                + "&longitude=" + UserSession.getLongitude()
                + "&page=" + page
                + "&pagesize=20"
                + "&timestamp=" + TimeUtil.currentTimestamp(2)
                + "&nonce=" + StringUtils.randomString(10);
        String sign = ImageUrls.buildSignQueryRaw(stationListUrl + body);
        body += sign;
        String url = stationListUrl;

        // Id 3 marks a follow-up page.
        request(3, url, body.getBytes(), headerKeys, headerValues, "utf-8", 10000, "POST", true, "");
    }

    // 回调接口定义
    public interface StationListCallback {
        /**
         * Receives follow-up pages, from request id 3.
         */
        void onStationsLoaded(JSONArray stations, String minId);

        /**
         * Receives the first page, from request id 2; StationListFetcher always passes 0 as total.
         */
        void onStationsPageLoaded(JSONArray stations, String minId, int total);
    }
}
