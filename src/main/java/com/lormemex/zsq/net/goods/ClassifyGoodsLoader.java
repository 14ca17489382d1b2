/*
 * Loads a category's goods, filtered by keyword, from the classify getGoodList endpoint and
 * reports pages to a ClassifyGoodsListener. Both load methods build the same query and sign it.
 * They then POST it, with the token header, as the body to the bare base URL. Flag 1 reports
 * through onGoodsLoaded and flag 2 through onMoreGoods. Paging uses a min_id value, 0 for the
 * first page, at 20 items per request, and setExtraFilter adds query text read at every later
 * load.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;
import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TextUtil;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lormemex.zsqdlb.util.UrlEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyGoodsLoader implements HttpCallback {
    public ClassifyGoodsLoader(String cid, String kw, ClassifyGoodsListener l) {
        listener = l;
        // The category id goes verbatim into the first query segment with no key added, so any key
        // must already be part of the string.
        categoryId = cid;
        keyword = kw;
        AppContext app = AppContext.getInstance();
        String host = app.getString(R.string.app_api);
        baseUrl = host + "/v1/app/classify/getGoodList";
    }
    ClassifyGoodsListener listener;
    String baseUrl = "";
    String categoryId = "", keyword = "";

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
                // Here the items sit directly under data, not under a nested object as in the
                // bugGood and copy loaders.
                arr = json.getJSONArray("data");
                listener.onGoodsLoaded(arr);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onGoodsLoaded(new JSONArray());
            }
        }

        if (flag == 2) {
            try {
                JSONObject json = new JSONObject(body);
                JSONArray arr = new JSONArray();
                arr = json.getJSONArray("data");
                listener.onMoreGoods(arr);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onMoreGoods(new JSONArray());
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
        // The keyword is URL-encoded as UTF-8 so that spaces or symbols cannot break the query.
        String params =  "" + (categoryId + "&keyword=" + UrlEncoder.encode(keyword, "utf-8") + "&");
        params = params + "limitrate=20&min_id=0";
        // extraFilter follows min_id's value directly, so a non-empty filter must begin with '&'
        // to form its own parameter.
        params = params + extraFilter;
        url = url + "?" + params  + "&timestamp=" + (TimeUtil.getTimestamp(2));
        // the signed query, stripped of the base URL, is posted as the body
        String sign = TextUtil.replace(url + ImageUrls.buildSignQuery(url), baseUrl + "?", "");
        // For example, categoryId "cid=7" gives a body of
        // cid=7&keyword=<encoded>&limitrate=20&min_id=0&timestamp=T plus the sign part.
        sendRequest(1, baseUrl, sign.getBytes(), h, hv, "utf-8", 10000, "POST", true, "");
    }

    /**
     * minId is sent as min_id in place of the first page's 0; the caller has to track this value.
     */
    public void loadPage(int minId) {
        String[] h = {"token"};
        String[] hv = {UserSession.getToken()};
        String url = baseUrl;
        String params =  "" + (categoryId + "&keyword=" + UrlEncoder.encode(keyword, "utf-8") + "&");
        params = params + "limitrate=20&min_id=" + minId;
        params = params + extraFilter;
        url = url + "?" + params  + "&timestamp=" + (TimeUtil.getTimestamp(2));
        String sign = TextUtil.replace(url + ImageUrls.buildSignQuery(url), baseUrl + "?", "");
        sendRequest(2, baseUrl, sign.getBytes(), h, hv, "utf-8", 10000, "POST", true, "");
    }
    String extraFilter = "";
    /**
     * Only stored here; it takes effect on the next loadFirstPage or loadPage call.
     */
    public void setExtraFilter(String ex) {
        this.extraFilter = ex;
    }

    public interface ClassifyGoodsListener {
        public void onGoodsLoaded(JSONArray arr);
        public void onMoreGoods(JSONArray arr);
    }
}
