/*
 * Builds signed requests for the goods list API and routes each reply to a ListCallback by request
 * type: categories go to onCategories, the first page goes to onItems with the response code, and
 * later pages go to onPage. filter and sortParam are kept on the loader and joined into every list
 * URL, so setSortParam takes effect on the next load. Each parse failure still calls the listener,
 * with an empty array.
 */
package com.lormemex.zsq.pinduoduo;

import com.df.hzn.R;
import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListLoader implements HttpCallback {
    public interface ListCallback {
        void onCategories(JSONArray categories);
        void onItems(JSONArray items, int code, String authUrl);
        void onPage(JSONArray data);
    }

    ListCallback listener;
    /**
     * A query fragment without a leading "&"; it is placed before the paging parameters, or left
     * out when empty.
     */
    String filter = "";
    String apiBase = "";
    /**
     * Must begin with "&", because it is appended directly after the page number.
     */
    String sortParam = "&sort_type=0";

    public GoodsListLoader(String filter, ListCallback listener) {
        this.listener = listener;
        this.filter = filter;
        this.apiBase =AppContext.get().getString(R.string.app_api);
    }

    public void loadCategories() {
        final String[] headerNames = {"token"};
        final String[] headerValues = {UserSession.getToken()};
        // The timestamp is added before signing, because the signature covers the whole URL.
        String url = this.apiBase + "/v1/pdd/Good/catList?" + "timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        sendRequest(1, url, null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void loadFirstPage() {
        final String[] headerNames = {"Content-Type", "token"};
        final String[] headerValues = {"application/x-www-form-urlencoded", UserSession.getToken()};


        // For example, filter "cat_id=5" with the default sort gives
        // "cat_id=5&page_size=20&page=1&sort_type=0".
        String params = (this.filter.length() == 0 ? "" : (this.filter + "&")) + "page_size=20&page=1" + this.sortParam;
        String url = this.apiBase + "/v1/pdd/Good/listV2?" + params + "&timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        // The first page uses type 3 and an extra Content-Type header, and its reply passes the
        // response code to onItems.
        sendRequest(3, url, null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void loadPage(int page) {
        final String[] headerNames = {"token"};
        final String[] headerValues = {UserSession.getToken()};

        String params = (this.filter.length() == 0 ? "" : (this.filter + "&")) + "page_size=20&page=" + page + this.sortParam;
        String url = this.apiBase + "/v1/pdd/Good/listV2?" + params + "&timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        // page is passed through as given, and type 2 replies go to onPage.
        sendRequest(2, url, null, headerNames, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void sendRequest(int requestType, String url, byte[] postData, String[] headerNames, String[] headerValues, String charset, int timeout, String method, boolean keepAlive, String userAgent) {
        new HttpRequest(requestType, url, postData,
                headerNames, headerValues, charset, timeout, this, method, keepAlive, userAgent, new int[0]);
    }

    @Override
    public void onBytes(byte[] data, String url, int requestType) {

    }

    // Request types: 1 = categories, 2 = further pages, 3 = first page
    @Override
    public void onResponse(String resultString, String respUrl,int requestType) {
        if(requestType==1) {
            try {
                JSONObject json = new JSONObject(resultString);
                JSONArray dataArray = json.getJSONArray("data");

                // Both branches report an array, so an empty category list reaches the listener as
                // an empty array.
                if(dataArray.length()>0){

                    listener.onCategories(dataArray);

                }else{
                    listener.onCategories(new JSONArray());
                }
            } catch (JSONException e) {
                e.printStackTrace();

                listener.onCategories(new JSONArray());
            }
        }
        if(requestType==2) {
            try {
                JSONObject json = new JSONObject(resultString);
                listener.onPage(json.getJSONObject("data").getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onPage(new JSONArray());
            }
        }
        if(requestType==3) {
            try {
                JSONObject json = new JSONObject(resultString);

                // getInt throws when code is missing; that lands in the catch and reports code 0.
                int code= json.getInt("code");
                // 133: authorization required, the response carries the auth url
                if(code==133){
                    String urlString= json.getJSONObject("data").getString("auth_url");
                    listener.onItems(new JSONArray(),code,urlString);
                }else{
                    listener.onItems(json.getJSONObject("data").getJSONArray("data"),code,"");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Code 0 with an empty auth URL is what a parse failure looks like to the
                // listener.
                listener.onItems(new JSONArray(),0,"");
            }
        }

}

    /**
     * Does not affect a request already sent; the next loadFirstPage or loadPage uses the new
     * value.
     */
    public void setSortParam(String param) {
        this.sortParam = param;
    }
}
