package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hot search words shown under the search box: load() fetches them and hands the list of
 * words to the callback; a failed request hands over an empty list.
 */
public class HotWordLoader implements HttpCallback {

    public interface HotWordCallback {
        void onHotWordsLoaded(JSONArray words);
    }

    final HotWordCallback callback;

    public HotWordLoader(HotWordCallback callback) {
        this.callback = callback;
    }

    public void load() {
        String url = AppContext.getInstance().getString(R.string.app_api) + "/v1/app/good/getHotWords?timestamp="
                + TimeUtil.getTimestamp(2);
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        new HttpRequest(1, url + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, this, "GET", true, "");
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        JSONArray words;
        try {
            words = new JSONObject(result).getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
            words = new JSONArray();
        }
        callback.onHotWordsLoaded(words);
    }
}
