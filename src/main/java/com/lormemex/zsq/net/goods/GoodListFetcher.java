/*
 * Fetches a paged goods list, optionally filtered by category and ordered by a sort suffix, and
 * reports each page to a listener. Both load methods build the query from categoryId, a limit of
 * 20, the offset and sortSuffix, then add a timestamp, sign the whole URL through ImageUrls and
 * send a GET with the token header. The task id (1 for the first page, 2 for later pages) comes
 * back as the flag in onResult, which chooses onRefresh or onMore. A parse failure passes an empty
 * array.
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

public class GoodListFetcher implements HttpCallback {
    String apiUrl = "";
    /**
     * An empty value means no filter: the category_id parameter is then left out of the query
     * entirely.
     */
    String categoryId = "";
    GoodListListener listener;
    /**
     * This is appended right after the offset number, so any replacement must start with '&'; the
     * default sorts by create_time in descending order.
     */
    String sortSuffix = "&orderby=create_time&desc=desc";

    public interface GoodListListener {
        void onMore(JSONArray jSONArray);

        void onRefresh(JSONArray jSONArray);
    }

    public GoodListFetcher(String category_id, GoodListListener listener) {
        this.listener = listener;
        this.categoryId = category_id;
        String strApi = AppContext.getInstance().getString(R.string.app_api);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(strApi);
        stringBuilder.append("/v1/app/goodFirst/list");
        this.apiUrl = stringBuilder.toString();
    }

    public void loadFirstPage() {
        String[] head = new String[]{"token"};
        String[] value = new String[]{UserSession.getToken()};
        StringBuilder sb = new StringBuilder();
        sb.append("");
        // With categoryId "12" this adds "category_id=12&", giving
        // "category_id=12&limit=20&offset=1&orderby=create_time&desc=desc"; with "" it adds
        // nothing.
        sb.append(this.categoryId.length() == 0 ? "" : new StringBuilder(String.valueOf("category_id=")).append(this.categoryId).append("&").toString());
        sb.append("limit=20&offset=1");
        sb.append(this.sortSuffix);
        String url = sb.toString();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.apiUrl);
        stringBuilder.append("?");
        stringBuilder.append(url);
        stringBuilder.append("&timestamp=");
        stringBuilder.append(TimeUtil.getTimeStamp(2));
        String api = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(api);
        // The signature covers the full URL with its timestamp, so nothing may be appended after
        // it.
        stringBuilder.append(ImageUrls.buildSignQuery(api));
        // Task id 1 marks the first-page request, which uses offset 1.
        sendRequest(1, stringBuilder.toString(), null, head, value, "utf-8", 10000, "GET", true, "");
    }

    public void loadPage(int offset) {
        String[] head = new String[]{"token"};
        String[] value = new String[]{UserSession.getToken()};
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(this.categoryId.length() == 0 ? "" : new StringBuilder(String.valueOf("category_id=")).append(this.categoryId).append("&").toString());
        sb.append("limit=20&offset=");
        sb.append(offset);
        sb.append(this.sortSuffix);
        String url = sb.toString();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.apiUrl);
        stringBuilder.append("?");
        stringBuilder.append(url);
        stringBuilder.append("&timestamp=");
        stringBuilder.append(TimeUtil.getTimeStamp(2));
        String api = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(api);
        stringBuilder.append(ImageUrls.buildSignQuery(api));
        // Task id 2 routes the reply to onMore instead of onRefresh.
        sendRequest(2, stringBuilder.toString(), null, head, value, "utf-8", 10000, "GET", true, "");
    }

    public void sendRequest(int taskId, String urlStr, byte[] data, String[] headNames, String[] Head, String encode, int timeout, String method, boolean compress, String tag) {
        new HttpRequest(taskId, urlStr, data, headNames, Head, encode, timeout, this, method, compress, tag, new int[0]);
    }

    @Override
    public void onResult(String res, String url, int flag) {
        if (flag == 1) {
            try {
                // The page array is expected at data.data; if it is missing, the listener gets an
                // empty array instead.
                this.listener.onRefresh(new JSONObject(res).getJSONObject("data").getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener.onRefresh(new JSONArray());
            }
        }
        if (flag == 2) {
            try {
                this.listener.onMore(new JSONObject(res).getJSONObject("data").getJSONArray("data"));
            } catch (JSONException e2) {
                e2.printStackTrace();
                this.listener.onMore(new JSONArray());
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String url, int flag) {
    }

    /**
     * This only affects the next loadFirstPage or loadPage call, and the new value must begin with
     * '&' because it is appended right after the offset.
     */
    public void setSortSuffix(String sortSuffix) {
        this.sortSuffix = sortSuffix;
    }
}
