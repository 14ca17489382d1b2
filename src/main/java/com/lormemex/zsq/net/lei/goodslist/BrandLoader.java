/*
 * Loads a brand's detail and pages through its goods, parsing each JSON reply and handing it to a
 * Callback2. Every request carries a code through request() into HttpRequest, with this loader as
 * the HttpCallback. onResponse picks the JSON path and callback method by that code: 1 for detail,
 * 2 for the first goods page, 3 for later pages. The brandId from the constructor feeds both goods
 * calls, while requestBrandDetail takes its id as an argument.
 */
package com.lormemex.zsq.net.lei.goodslist;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandLoader implements HttpCallback {
    String baseUrl;
    String brandId;
    Callback2 callback;
    int page;
    String type;

    public interface Callback2 {
        void onBrandGoods(JSONArray items);

        void onDetail(JSONObject detail, String brandId);

        void onItems(JSONArray items);
    }

    public BrandLoader(String brandId2, Callback2 callback2) {
        this.brandId = "";
        this.type = "1";
        this.page = 1;
        this.baseUrl = "";
        this.callback = callback2;
        this.brandId = brandId2;
        initBaseUrl();
    }

    public void initBaseUrl() {
        this.baseUrl = ImageUrls.decrypt("");
    }

    public void requestBrandDetail(String brandId2) {
        String[] headerKeys = {};
        String[] headerValues = {};
        // The form fields go in a POST body made by getBytes(), which uses the platform default
        // charset. brandId2 is also passed in the last argument, and the code-1 branch hands that
        // value to onDetail as the brand id.
        request(1, "http://mapi.dataoke.com/", ("v=28&app_id=YOUR_APP_ID&brandId=" + brandId2 + "&uid=null&app_version=3.2.1&requestId=YOUR_REQUEST_ID&r=brand%2Fdetail-info").getBytes(), headerKeys, headerValues, "utf-8", 10000, "POST", true, brandId2);
    }

    public void request(int requestCode, String url, byte[] data, String[] keys, String[] values, String charset, int time, String method, boolean cache, String charset2) {
        new HttpRequest(requestCode, url, data, keys, values, charset, time, this, method, cache, charset2, new int[0]);
    }

    @Override
    public void onResponse(String result, String resultCharset, int requestCode) {
        if (requestCode == 1) {
            try {
                // resultCharset is forwarded as the brandId argument of onDetail; on a parse error
                // the detail is an empty object and the id is empty.
                this.callback.onDetail(new JSONObject(result).getJSONObject("data"), resultCharset);
            } catch (JSONException e) {
                e.printStackTrace();
                this.callback.onDetail(new JSONObject(), "");
            }
        }
        if (requestCode == 2) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                this.callback.onBrandGoods(jsonObject.getJSONObject("data").getJSONArray("lists"));
            } catch (JSONException e2) {
                e2.printStackTrace();
                this.callback.onBrandGoods(new JSONArray());
            }
        }
        if (requestCode == 3) {
            try {
                this.callback.onItems(new JSONObject(result).getJSONObject("data").getJSONArray("lists"));
            } catch (JSONException e3) {
                e3.printStackTrace();
                this.callback.onItems(new JSONArray());
            }
        }
    }

    @Override
    public void onRawResponse(byte[] rawData, String contentType, int requestCode) {
    }

    public void requestBrandGoods() {
        String[] headerKeys = {};
        String[] headerValues = {};
        // Resets page so the next loadMoreBrandGoods asks for currentPage=2; the URL here
        // hard-codes page 1 with pageSize 20.
        this.page = 1;
        request(2, "http://mapi.dataoke.com/?v=28&app_version=3.2.1&requestId=YOUR_REQUEST_ID&pageSize=20&app_id=YOUR_APP_ID&brandId=" + this.brandId + "&uid=null&currentPage=1&r=brand%2Fget-goods-by-brand", null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }

    public void loadMoreBrandGoods(String cursor) {
        String[] headerKeys = {};
        String[] headerValues = {};
        // The counter is bumped before use, so after requestBrandGoods the calls ask for pages 2,
        // 3, 4 and so on, requesting 20 per page.
        this.page++;
        String url = "http://mapi.dataoke.com/?v=28&app_version=3.2.1&requestId=YOUR_REQUEST_ID&pageSize=20&app_id=YOUR_APP_ID&brandId=" + this.brandId + "&uid=null&currentPage=" + this.page + "&r=brand%2Fget-goods-by-brand";
        request(3, String.valueOf(url) + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, "GET", true, "");
    }
}
