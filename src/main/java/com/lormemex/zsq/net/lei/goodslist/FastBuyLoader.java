/*
 * Loads goods for one hour slot and pages through them with a min_id cursor, passing the parsed
 * lists to a Callback2. initBaseUrl builds fastBuyUrl once from ImageUrls.decrypt and the app id
 * string resource. The two request methods add the user, hourType and a timestamp, append the
 * buildSignQuery suffix, and send through request() with this loader as the HttpCallback. For
 * codes 2 and 3, onResponse reads data.list and data.min_id. The min_id from each reply is the
 * cursor the caller passes to loadMoreHourGoods.
 */
package com.lormemex.zsq.net.lei.goodslist;

import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.base.app.AppContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FastBuyLoader implements HttpCallback {
    String baseUrl;
    public String hourType;
    String fastBuyUrl;
    int page;
    Callback2 callback;

    public FastBuyLoader(String hourType2, Callback2 callback2) {
        this.hourType = "";
        this.baseUrl = "";
        this.fastBuyUrl = "";
        this.page = 1;
        this.callback = callback2;
        this.hourType = hourType2;
        initBaseUrl();
    }

    public void initBaseUrl() {
        this.baseUrl = ImageUrls.decrypt("");
        // fastBuyUrl already ends with a query parameter, which is why later parts start with &
        // rather than ?.
        this.fastBuyUrl = String.valueOf(ImageUrls.decrypt("")) + "/v1/api/good/hdk/fastBuy?appid=" + AppContext.getInstance().getString(R.string.app_appid);
    }

    public void request(int requestCode, String url, byte[] data, String[] keys, String[] values, String charset, int time, String method, boolean cache, String charset2) {
        new HttpRequest(requestCode, url, data, keys, values, charset, time, this, method, cache, charset2, new int[0]);
    }

    @Override
    public void onResponse(String result, String resultCharset, int requestCode) {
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
                this.callback.onItemsPaged(new JSONObject(result).getJSONArray("data"), "", 0);
            } catch (JSONException e2) {
                e2.printStackTrace();
                this.callback.onItemsPaged(new JSONArray(), "", 0);
            }
        }
        if (requestCode == 2) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString returns an empty string when min_id is absent, so a reply without it
                // gives the caller an empty cursor instead of an exception.
                this.callback.onItemsPaged(jsonObject.getJSONObject("data").getJSONArray("list"), jsonObject.getJSONObject("data").optString("min_id"), 0);
            } catch (JSONException e3) {
                e3.printStackTrace();
                this.callback.onItemsPaged(new JSONArray(), "", 0);
            }
        }
        if (requestCode == 3) {
            try {
                JSONObject jsonObject2 = new JSONObject(result);
                // Code 3 reports through onItemsWithCursor, so callers can tell appended pages
                // from the first page, which arrives through onItemsPaged.
                this.callback.onItemsWithCursor(jsonObject2.getJSONObject("data").getJSONArray("list"), jsonObject2.getJSONObject("data").optString("min_id"));
            } catch (JSONException e4) {
                e4.printStackTrace();
                this.callback.onItemsWithCursor(new JSONArray(), "");
            }
        }
    }

    @Override
    public void onRawResponse(byte[] rawData, String contentType, int requestCode) {
    }

    public void requestHourGoods() {
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // The user value and the token are read from UserSession at call time; hour_type comes
        // from the constructor.
        String url = String.valueOf(this.fastBuyUrl) + "&uid=" + UserSession.getUserPlaceholder() + "&hour_type=" + this.hourType + "&timestamp=" + TimeUtil.getTimestamp(2);
        request(2, String.valueOf(url) + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void loadMoreHourGoods(String cursor) {
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        this.page++;
        // Example: if the last reply carried min_id 3, this call adds &min_id=3 before the
        // timestamp and then appends the buildSignQuery suffix.
        String url = String.valueOf(this.fastBuyUrl) + "&uid=" + UserSession.getUserPlaceholder() + "&hour_type=" + this.hourType + "&min_id=" + cursor + "&timestamp=" + TimeUtil.getTimestamp(2);
        request(3, String.valueOf(url) + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public interface Callback2 {
        void onItems(JSONArray items);

        void onItemsPaged(JSONArray items, String cursor, int countdown);

        void onItemsWithCursor(JSONArray items, String cursor);
    }
}
