/*
 * Loads pages of gas orders for one status by POSTing signed form parameters, and hands the parsed
 * data arrays to an OrderListCallback. loadFirstPage resets the page to 1 and sends request id 2;
 * loadNextPage advances the page and sends id 3. onTextResponse uses that id to call
 * onOrdersLoaded or onMoreOrdersLoaded. The page counter is the only state shared between calls,
 * so a first-page load is what gives later next-page numbers their starting point.
 */
package com.lormemex.dftb.gasstation;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFetcher implements HttpCallback {
    /**
     * Base URL ending in ?, set by initUrl; it is also the prefix that the signature is computed
     * over.
     */
    String orderListUrl = "";
    OrderListCallback callback;
    String status;
    String defaultOilNo = "92#";
    int page = 1;
    boolean sortFlag = true;

    public OrderListFetcher(String status, OrderListCallback callback) {
        this.callback = callback;
        this.status = status;
        initUrl();
    }

    public void initUrl() {
        orderListUrl = "http://api.gasstation.example/api/v1/GasStation/getGasOrderList?";
    }

    public void request(
            int requestType,
            String requestUrl,
            byte[] requestBody,
            String[] headerNames,
            String[] headerValues,
            String charset,
            int timeout,
            String contentType,
            boolean isGet,
            String callbackAction) {
        // Builds an HttpRequest with this object as callback; the requestType passed by the load
        // methods, 2 or 3, is the id that onTextResponse checks.
        new HttpRequest(requestType, requestUrl, requestBody, headerNames, headerValues, charset, timeout, this, contentType, isGet, callbackAction, new int[0]);
    }

    /** 处理HTTP请求返回的文本 */
    @Override
    public void onTextResponse(String response, String tag, int id) {
        if (id == 2) {
            try {
                JSONObject json = new JSONObject(response);
                // A body that is not JSON, or that lacks a data array, still produces a callback,
                // with an empty array, so the caller gets a result either way.
                callback.onOrdersLoaded(
                        json.getJSONArray("data"));
            } catch (JSONException e1) {
                e1.printStackTrace();
                callback.onOrdersLoaded(new JSONArray());
            }
        }
        // Ids other than 2 and 3 are ignored.
        if (id == 3) {
            try {
                JSONObject json = new JSONObject(response);
                callback.onMoreOrdersLoaded(
                        json.getJSONArray("data"));
            } catch (JSONException e1) {
                e1.printStackTrace();
                callback.onMoreOrdersLoaded(new JSONArray());
            }
        }
    }

    @Override
    public void onBytesResponse(byte[] response, String tag, int id) {

    }

    public void loadFirstPage() {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // Resetting here makes a refresh start again from the first page.
        page = 1;
        // The signature below is computed over the URL plus this exact text, so any change to the
        // parameters has to happen before signing.
        String requestBody = "status=" + this.status
                + "&mobile=" + UserSession.getPhone()
                + "&page=" + page
                + "&pagesize=20"
                + "&timestamp=" + TimeUtil.currentTimestamp(2)
                + "&nonce=" + StringUtils.randomString(10);
        String sign = ImageUrls.buildSignQueryRaw(orderListUrl + requestBody);
        requestBody += sign;
        String requestUrl = orderListUrl;

        // Request id 2 marks a first-page response; the parameters travel in the body, with the
        // token as a header.
        request(2, requestUrl, requestBody.getBytes(),
                headerNames, headerValues, "utf-8", 10000, "POST", true, "");
    }

    public void loadNextPage(String lastOrderId) {
        String[] headerNames = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // Advanced before the request is sent, whether or not it later succeeds.
        page = page + 1;
        String requestBody = "status=" + this.status
                + "&mobile=" + UserSession.getPhone()
                + "&page=" + page
                + "&pagesize=20"
                + "&timestamp=" + TimeUtil.currentTimestamp(2)
                + "&nonce=" + StringUtils.randomString(10);
        String sign = ImageUrls.buildSignQueryRaw(orderListUrl + requestBody);
        requestBody += sign;
        String requestUrl = orderListUrl;

        // Id 3 routes the response to onMoreOrdersLoaded.
        request(3, requestUrl, requestBody.getBytes(),
                headerNames, headerValues, "utf-8", 10000, "POST", true, "");
    }

    public interface OrderListCallback {
        /**
         * @param orders 第一页订单列表
         */
        void onOrdersLoaded(JSONArray orders);

        /**
         * @param orders 更多订单
         */
        void onMoreOrdersLoaded(JSONArray orders);
    }
}
