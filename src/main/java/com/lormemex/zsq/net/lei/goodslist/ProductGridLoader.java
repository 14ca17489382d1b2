/*
 * Builds one signed GET to the category endpoint, with the user token as a header, and turns its
 * reply into a JSON array for the callback; a reply that fails to parse becomes an empty array.
 */
package com.lormemex.zsq.net.lei.goodslist;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the category tabs of the DongDong flash sale (title, cid) for Activityddq; each tab's
 * goods are then loaded by its ProductGridPage. A failed request hands over an empty list.
 */
public class ProductGridLoader implements HttpCallback {

    public interface LoadCallback {
        void onLoaded(JSONArray categories);
    }

    final String cid;
    final LoadCallback callback;

    public ProductGridLoader(String cid, LoadCallback callback) {
        // A null cid becomes empty, so the query reads "cid=" and never "cid=null".
        this.cid = cid == null ? "" : cid;
        this.callback = callback;
    }

    public void load() {
        String url = AppContext.getInstance().getString(R.string.app_api) + "/v1/client/dtk/dongDongCate?cid=" + cid
                + "&timestamp=" + TimeUtil.getTimestamp(2);
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        // The sign query is computed over the full URL, timestamp included; code 1 is not checked
        // in onResponse, since this class sends only one kind of request.
        new HttpRequest(1, url + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, this, "GET", true, "");
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        JSONArray data;
        // Non-JSON text or a missing "data" array both land in the catch, so the callback runs on
        // every reply.
        try {
            data = new JSONObject(result).getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
            data = new JSONArray();
        }
        callback.onLoaded(data);
    }
}
