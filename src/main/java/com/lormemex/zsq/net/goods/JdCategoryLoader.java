package com.lormemex.zsq.net.goods;

import com.df.hzn.R;
import com.app.base.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JdCategoryLoader implements HttpCallback {
    public JdCategoryLoader(JdCategoryListener l) {
        buildUrl();
        listener = l;
        sendRequest(2, this.categoryUrl, null, new String[0], new String[0], "utf-8", 5000, "GET", true);
    }
    JdCategoryListener listener;
    String categoryUrl = "";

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

    public interface JdCategoryListener {
        public void onCategoriesLoaded(JSONArray arr);
    }
}
