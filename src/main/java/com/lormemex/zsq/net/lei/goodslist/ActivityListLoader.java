/*
 * Fetches category lists, brand lists and paged activity goods over HTTP and hands the parsed JSON
 * to a Callback2. Each request method picks a request code and URL and goes through request(),
 * which gives HttpRequest this loader as its HttpCallback. onResponse then branches on that code
 * to choose the JSON path and the callback method. The page field is shared state:
 * requestBrandList resets it to 1 and loadMoreGoods advances it before each call.
 */
package com.lormemex.zsq.net.lei.goodslist;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityListLoader implements HttpCallback {
    String baseUrl;
    String cateId;
    int page;
    Callback2 callback;
    String type;

    public interface Callback2 {
        void onItems(JSONArray items);

        void onItemsPaged(JSONArray items, String cursor, int countdown);

        void onItemsWithCursor(JSONArray items, String cursor);
    }

    /**
     * Fields get defaults first and are then overwritten by the arguments; initBaseUrl runs last,
     * so baseUrl is set before any request method can be called.
     */
    public ActivityListLoader(String cateId2, Callback2 callback2) {
        this.cateId = "";
        this.type = "1";
        this.page = 1;
        this.baseUrl = "";
        this.callback = callback2;
        this.cateId = cateId2;
        initBaseUrl();
    }

    public void initBaseUrl() {
        this.baseUrl = ImageUrls.decrypt("");
    }

    public void requestActivityCates() {
        String[] headerKeys = {};
        String[] headerValues = {};
        new StringBuilder(String.valueOf(this.baseUrl)).append("/v1/client/dtk/activitiCate?type=").append(this.type).append("&timestamp=").append(TimeUtil.getTimestamp(2)).toString();
        request(1, "http://mapi.dataoke.com/?v=28&app_id=YOUR_APP_ID&uid=null&app_version=3.2.1&requestId=YOUR_REQUEST_ID&r=brand%2Fcategory-brand-list", null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void request(int requestCode, String url, byte[] data, String[] keys, String[] values, String charset, int time, String method, boolean cache, String charset2) {
        new HttpRequest(requestCode, url, data, keys, values, charset, time, this, method, cache, charset2, new int[0]);
    }

    @Override
    public void onResponse(String result, String resultCharset, int requestCode) {
        // The ifs test distinct codes, so at most one branch runs per reply. Each catch still
        // calls the callback with an empty array, so a reply that fails to parse is reported
        // rather than dropped.
        if (requestCode == 1) {
            try {
                this.callback.onItems(new JSONObject(result).getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onItems(new JSONArray());
            }
        }
        if (requestCode == 2) {
            try {
                this.callback.onItemsPaged(new JSONObject(result).getJSONArray("data"), "", 0);
            } catch (JSONException e2) {
                e2.printStackTrace();
                this.callback.onItemsPaged(new JSONArray(), "", 0);
            }
        }
        if (requestCode == 3) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // With type "2" the goods sit directly in data.data; any other type reads them
                // from data.data.goods.
                if (this.type.equals("2")) {
                    this.callback.onItemsWithCursor(jsonObject.getJSONObject("data").getJSONArray("data"), jsonObject.getJSONObject("data").optString(""));
                } else {
                    this.callback.onItemsWithCursor(jsonObject.getJSONObject("data").getJSONObject("data").getJSONArray("goods"), jsonObject.getJSONObject("data").optString(""));
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
                this.callback.onItemsWithCursor(new JSONArray(), "");
            }
        }
        // Code 22 belongs to the no-category brand list, and its array is read from
        // data.brandDTOS.
        if (requestCode == 22) {
            try {
                this.callback.onItemsPaged(new JSONObject(result).getJSONObject("data").getJSONArray("brandDTOS"), "", 0);
            } catch (JSONException e4) {
                e4.printStackTrace();
                this.callback.onItemsPaged(new JSONArray(), "", 0);
            }
        }
    }

    @Override
    public void onRawResponse(byte[] rawData, String contentType, int requestCode) {
    }

    public void requestBrandList() {
        String[] headerKeys = {};
        String[] headerValues = {};
        this.page = 1;
        // An empty cateId sends requests 21 and 22 and returns before code 2 is built. Example:
        // cateId "" sends 21 and 22, while cateId "5" sends only code 2 with typeId=5.
        if (this.cateId.length() == 0) {
            String url = "http://mapi.dataoke.com/?v=28&app_id=YOUR_APP_ID&uid=null&app_version=3.2.1&requestId=YOUR_REQUEST_ID&r=brand%2Fget-one-data";
            request(21, String.valueOf(url) + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
            request(22, "http://mapi.dataoke.com/?v=28&app_id=YOUR_APP_ID&uid=null&app_version=3.2.1&requestId=YOUR_REQUEST_ID&r=brand%2Fget-two-data", null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
            return;
        }
        request(2, "http://mapi.dataoke.com/?v=28&app_id=YOUR_APP_ID&uid=null&typeId=" + this.cateId + "&app_version=3.2.1&requestId=YOUR_REQUEST_ID&r=brand%2Fbrand-list-by-category-id", null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void loadMoreGoods(String cursor) {
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // The counter is incremented before the URL is built, so the first call after a reset asks
        // for page 2.
        this.page++;
        // The cursor is pasted right after the cate_id value with no separator, so callers must
        // pass it with its own leading "&name=" part.
        String url = "/v1/client/dtk/activitiGoods?type=" + this.type + "&page=" + this.page + "&cate_id=" + this.cateId + "" + cursor + "&timestamp=" + TimeUtil.getTimestamp(2);
        request(3, url, null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    /** The next page of the brand list. */
    public void requestBrandMore() {
        // An empty cursor leaves the query with only type, page, cate_id and timestamp.
        loadMoreGoods("");
    }
}
