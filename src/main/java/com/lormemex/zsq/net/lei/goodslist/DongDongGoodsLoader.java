/*
 * Fetches a category list, a session list and a round's goods in pages, delivering parsed JSON
 * through a Callback2. Every call goes through request(), which passes HttpRequest a request code
 * and this loader as the HttpCallback. onResponse maps codes 1 and 4 to onItems, 2 to onItemsPaged
 * and 3 to onItemsWithCursor. The round from the constructor and the page counter are shared by
 * requestGoodsFirstPage, which resets page to 1, and loadMoreGoods, which advances it.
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

public class DongDongGoodsLoader implements HttpCallback {
    String baseUrl;
    public String round;
    int page;
    Callback2 callback;

    public DongDongGoodsLoader(String round2, Callback2 callback2) {
        this.round = "";
        this.baseUrl = "";
        this.page = 1;
        this.callback = callback2;
        this.round = round2;
        initBaseUrl();
    }

    public void initBaseUrl() {
        this.baseUrl = ImageUrls.decrypt("");
    }

    public void requestCategories() {
        // The timestamp is already in url when buildSignQuery reads it, so the appended suffix is
        // derived from the complete query.
        String url = String.valueOf(this.baseUrl) + "/v1/client/dtk/dongDongCate?timestamp=" + TimeUtil.getTimestamp(2);
        String[] headerKeys = {"token"};
        // The token is read from UserSession at call time, so a change there applies to the next
        // request.
        String[] headerValues = {UserSession.getToken()};
        request(1, String.valueOf(url) + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void requestModelDetail() {
        String url = "http://mapi.dataoke.com/?productType=1&appEdition=1&neighbour_site_id=&app_id=YOUR_APP_ID&authToken=&entityId=1&v=29&app_version=3.4.3&appVersion=3.4.3&tuserId=1&client=app&uid=null&r=product%2Fmodel-detail-by-model-id-new&modelId=18799";
        // This request uses a fixed URL with no headers, and its reply is read from
        // data.ddqSessions under code 4.
        request(4, url, null, new String[0], new String[0], "utf-8", 10000, "GET", true, "");
    }

    public void request(int requestCode, String url, byte[] data, String[] keys, String[] values, String charset, int time, String method, boolean cache, String charset2) {
        new HttpRequest(requestCode, url, data, keys, values, charset, time, this, method, cache, charset2, new int[0]);
    }

    @Override
    public void onResponse(String result, String resultCharset, int requestCode) {
        // Codes 1 and 4 both end in onItems, so the callback cannot tell which request produced
        // the array it receives.
        if (requestCode == 4) {
            try {
                JSONArray data = new JSONObject(result).getJSONObject("data").getJSONArray("ddqSessions");
                this.callback.onItems(data);
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onItems(new JSONArray());
            }
        }
        if (requestCode == 1) {
            try {
                this.callback.onItems(new JSONObject(result).getJSONArray("data"));
            } catch (JSONException e2) {
                e2.printStackTrace();
                this.callback.onItems(new JSONArray());
            }
        }
        if (requestCode == 2) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Countdown is always 0 here; on a parse error an empty list and an empty cursor
                // are sent instead.
                this.callback.onItemsPaged(jsonObject.getJSONObject("data").getJSONArray("list"), jsonObject.getJSONObject("data").optString(""), 0);
            } catch (JSONException e3) {
                e3.printStackTrace();
                this.callback.onItemsPaged(new JSONArray(), "", 0);
            }
        }
        if (requestCode == 3) {
            try {
                JSONObject jsonObject2 = new JSONObject(result);
                this.callback.onItemsWithCursor(jsonObject2.getJSONObject("data").getJSONArray("list"), jsonObject2.getJSONObject("data").optString(""));
            } catch (JSONException e4) {
                e4.printStackTrace();
                this.callback.onItemsWithCursor(new JSONArray(), "");
            }
        }
    }

    @Override
    public void onRawResponse(byte[] rawData, String contentType, int requestCode) {
    }

    public void requestGoodsFirstPage() {
        // Resets the counter so the following loadMoreGoods asks for page 2 of the same round.
        this.page = 1;
        String url = String.valueOf(this.baseUrl) + "/v1/client/dtk/dongDongGoods?page=1&round=" + this.round + "&timestamp=" + TimeUtil.getTimestamp(2);
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        request(2, String.valueOf(url) + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void loadMoreGoods(String cursor) {
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        this.page++;
        // The cursor is inserted right after the round with no separator, so it must carry its own
        // "&name=" prefix; an empty cursor adds nothing.
        String url = String.valueOf(this.baseUrl) + "/v1/client/dtk/dongDongGoods?page=" + this.page + "&round=" + this.round + "" + cursor + "&timestamp=" + TimeUtil.getTimestamp(2);
        request(3, String.valueOf(url) + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    /** The next page of the round's goods. */
    public void requestGoodsMorePage() {
        // This behaves the same as loadMoreGoods with no extra parameters, so each call still
        // advances page by one.
        loadMoreGoods("");
    }

    public interface Callback2 {
        void onItems(JSONArray items);

        void onItemsPaged(JSONArray items, String cursor, int countdown);

        void onItemsWithCursor(JSONArray items, String cursor);
    }
}
