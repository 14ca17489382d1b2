/*
 * Fetches the category list from the jd getCategory endpoint as soon as it is constructed, and
 * records each category's name and id in two parallel lists. Flag 2 routes the response to a
 * JdCategoryListener. Through the second constructor, the response is reduced to a success flag
 * for a Callback. The request carries no headers and no signature and has a 5000 ms timeout.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;
import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JdCategoryLoader implements HttpCallback {
    public JdCategoryLoader(JdCategoryListener l) {
        // buildUrl must run before sendRequest, which reads categoryUrl.
        buildUrl();
        listener = l;
        sendRequest(2, this.categoryUrl, null, new String[0], new String[0], "utf-8", 5000, "GET", true);
    }
    JdCategoryListener listener;
    String categoryUrl = "";

    /** Names and ids of the loaded categories, in order, for a Callback caller. */
    public List<String> tabNames = new ArrayList<String>();
    public List<String> tabIds = new ArrayList<String>();

    public JdCategoryLoader(final Callback callback) {
        // Wraps the Callback in a listener, so a parse failure, which yields an empty array,
        // reports false.
        this(new JdCategoryListener() {
            public void onCategoriesLoaded(JSONArray arr) {
                callback.onCategoryLoaded(arr.length() > 0);
            }
        });
    }

    public void sendRequest(int flag, String url, byte[] data,
                            String[] h, String[] hValues, String enc, int timeout, String method, boolean cache) {
        new HttpRequest(flag, url, data, h, hValues, enc, timeout, this, method, cache);
    }

    @Override
    public void onResult(String body, String url, int flag) {
        if (flag == 2) {
            try {
                JSONObject json = new JSONObject(body);
                JSONArray arr = new JSONArray();
                arr = json.getJSONArray("data");
                // Clearing first makes each response replace the earlier lists instead of adding
                // to them.
                tabNames.clear();
                tabIds.clear();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    // Falls back from name to cname and from id to cid, and to an empty string
                    // when neither exists; for example, {"cid":"12","cname":"Phones"} adds
                    // "Phones" and "12" at the same index of the two lists.
                    tabNames.add(item.optString("name", item.optString("cname")));
                    tabIds.add(item.optString("id", item.optString("cid")));
                }
                listener.onCategoriesLoaded(arr);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onCategoriesLoaded(new JSONArray());
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String url, int state) {
    }

    public void buildUrl() {
        AppContext app = AppContext.getInstance();
        String host = app.getString(R.string.app_api);
        categoryUrl = host + "/v1/app/jd/getCategory";
    }

    /** Told once the categories are in tabNames and tabIds (success: at least one loaded). */
    public interface Callback {
        void onCategoryLoaded(boolean success);
    }

    public interface JdCategoryListener {
        public void onCategoriesLoaded(JSONArray arr);
    }
}
