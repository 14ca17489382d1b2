package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cookie strings and the Taobao detail page's "guess you like" goods.
 *
 * parseCookiePair splits one "name=value" part of a cookie header (value may hold more '='),
 * trimmed; mergeCookies joins two "a=1; b=2" strings, a later value replacing an earlier one of
 * the same name. An instance loads the goods like a Taobao item (GET app_api
 * /v1/app/classify/getLikeGood?item_id=&istmall=, data.list) and hands them to onRecommendList
 * (an empty list when the answer fails).
 */
public class CookieUtil implements HttpCallback {
    static final int LIKE = 1;

    final GoodsDetailLoader.GoodsDetailCallback callback;

    public CookieUtil(GoodsDetailLoader.GoodsDetailCallback callback) {
        this.callback = callback;
    }

    public void load(String itemId, String istmall) {
        String url = "/v1/app/classify/getLikeGood?item_id=" + encode(itemId) + "&istmall=" + encode(istmall)
                + "&timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        new HttpRequest(LIKE, url, null, new String[]{"token"}, new String[]{UserSession.getToken()},
                "utf-8", 10000, this, "GET", true, "");
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        if (code != LIKE) {
            return;
        }
        JSONArray list = null;
        try {
            JSONObject data = new JSONObject(result).optJSONObject("data");
            if (data != null) {
                list = data.optJSONArray("list");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onRecommendList(list == null ? new JSONArray() : list);
    }

    /** {"name", "value"} of one cookie part; a part without '=' gives {part, ""}. */
    public static String[] parseCookiePair(String part) {
        String text = part == null ? "" : part.trim();
        int eq = text.indexOf('=');
        if (eq < 0) {
            return new String[]{text, ""};
        }
        return new String[]{text.substring(0, eq).trim(), text.substring(eq + 1).trim()};
    }

    /** The cookies of both strings as "name=value; " pairs, those of extra winning. */
    public static String mergeCookies(String base, String extra) {
        Map<String, String> cookies = new LinkedHashMap<String, String>();
        for (String source : new String[]{base, extra}) {
            if (source == null) {
                continue;
            }
            for (String part : source.split(";")) {
                String[] pair = parseCookiePair(part);
                if (pair[0].length() > 0) {
                    cookies.put(pair[0], pair[1]);
                }
            }
        }
        StringBuilder merged = new StringBuilder();
        for (Map.Entry<String, String> cookie : cookies.entrySet()) {
            merged.append(cookie.getKey()).append('=').append(cookie.getValue()).append("; ");
        }
        return merged.toString();
    }
}
