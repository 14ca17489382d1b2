/*
 * Loads copy lists for a CopyGoodListener by one of two routes, chosen once by type in the
 * constructor. An empty type hands paging to a UserCopyListFetcher, whose results come back
 * through CopyForwarder. Any other type uses signed GET requests with the token header to the copy
 * good list endpoint. These are routed by flag 1 or 2 to onCopiesLoaded or onMoreCopies, so on
 * either route the listener sees the same two callbacks.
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

public class CopyGoodLoader implements HttpCallback {
    public CopyGoodLoader(String t, CopyGoodListener l) {
        // t must not be null, since equals is called on it; for an empty t listUrl stays empty,
        // and for any other t pagedLoader stays null.
        listener = l;
        type = t;
        // an empty type is served by the user copy list
        if (t.equals("")) {
            pagedLoader = new UserCopyListFetcher("", new CopyForwarder(this));
        } else {
            AppContext app = AppContext.getInstance();
            String host = app.getString(R.string.app_api);
            listUrl = host + "/v1/copy/good/list";
        }
    }
    String type = "";
    CopyGoodListener listener;
    String listUrl = "";
    UserCopyListFetcher pagedLoader;
    /**
     * Appended right after the offset value, so it must begin with '&'; the default sorts by
     * create_time descending.
     */
    String orderParams = "&orderby=create_time&desc=desc";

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
                // Items are read from data.copys; a missing key or a bad body gives the listener
                // an empty array.
                arr = json.getJSONObject("data").getJSONArray("copys");
                listener.onCopiesLoaded(arr);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onCopiesLoaded(new JSONArray());
            }
        }
        if (flag == 2) {
            try {
                JSONObject json = new JSONObject(body);
                JSONArray arr = new JSONArray();
                arr = json.getJSONObject("data").getJSONArray("copys");
                listener.onMoreCopies(arr);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onMoreCopies(new JSONArray());
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String url, int state) {
    }

    public void loadFirstPage() {
        // On the delegated route orderParams is never used, so setOrderParams changes nothing
        // there.
        if (this.type.equals("")) {
            this.pagedLoader.loadFirstPage();
            return;
        } else {
            String[] h = {"token"};
            String[] hv = {UserSession.getToken()};
            String url = listUrl;
            String params = "" + ("type=" + (this.type) + '&');
            // The first page uses offset 0 and 20 items.
            params = params + "limit=20&offset=0";
            params = params + orderParams;
            url = url + "?" + params  + "&timestamp=" + (TimeUtil.getTimestamp(2));
            // For example, type "5" builds
            // listUrl?type=5&limit=20&offset=0&orderby=create_time&desc=desc&timestamp=T; the sign
            // part is then computed over that URL and appended.
            sendRequest(1, url + ImageUrls.buildSignQuery(url), null, h, hv, "utf-8", 10000, "GET", true, "");
        }
    }

    public void loadPage(int page) {
        if (this.type.equals("")) {
            this.pagedLoader.loadPage(page);
            return;
        } else {
            String[] h = {"token"};
            String[] hv = {UserSession.getToken()};
            String url = listUrl;
            String params = "" + ("type=" + (this.type) + '&');
            // offset carries the page argument as given, so loadPage(0) repeats the first page's
            // query but reports through onMoreCopies.
            params = params + "limit=20&offset=" + (page) + "";
            params = params + orderParams;
            url = url + "?" + params  + "&timestamp=" + (TimeUtil.getTimestamp(2));
            sendRequest(2, url + ImageUrls.buildSignQuery(url), null, h, hv, "utf-8", 10000, "GET", true, "");
        }
    }

    /**
     * Read at each later load; an empty string drops ordering from the query.
     */
    public void setOrderParams(String s) {
        this.orderParams = s;
    }

    public interface CopyGoodListener {
        public void onCopiesLoaded(JSONArray arr);
        public void onMoreCopies(JSONArray arr);
    }
}
