package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 京东商品详情: asks the backend for one JD goods (its id and, when it has one, the coupon link)
 * and hands the whole answer ({"code", "info", "data"}) to the callback. A failed call or an
 * answer that is not JSON gives an empty object. Unless silent, a refusal shows its message;
 * code 116 (login expired) clears the session.
 */
public class JdGoodsRequest implements HttpCallback {

    /**
     * Callers name the methods in several ways; each name hands on to the next, so an
     * implementer overrides the one it uses. The detail goes to onDetail, lists to onJsonArray and
     * failed lists to onJsonArrayError.
     */
    public interface GoodsDetailCallback {
        default void onDetail(JSONObject item) {
            onDetailLoaded(item);
        }

        default void onDetailLoaded(JSONObject item) {
        }

        default void onJsonArray(JSONArray list) {
            onListLoaded(list);
        }

        default void onListLoaded(JSONArray list) {
        }

        default void onJsonArrayError(JSONArray list) {
            onSecondListLoaded(list);
        }

        default void onSecondListLoaded(JSONArray list) {
        }
    }

    static final int DETAIL = 1;

    GoodsDetailCallback callback;
    String detailUrl = "";
    boolean silent = false;

    public JdGoodsRequest(GoodsDetailCallback callback) {
        this.callback = callback;
        detailUrl = AppContext.get().getString(R.string.app_api) + "/v1/jd/Good/detail";
    }

    /** Silent requests show no message when the backend refuses. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void load(String goodId, String couponUrl) {
        String[] names = new String[]{"token"};
        String[] values = new String[]{UserSession.getToken()};
        String url = detailUrl + "?good_id=" + encode(goodId);
        if (couponUrl != null && couponUrl.length() > 0) {
            url += "&coupon_url=" + encode(couponUrl);
        }
        url += "&timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        new HttpRequest(DETAIL, url, null, names, values, "utf-8", 10000, this, "GET", true, "");
    }

    static String encode(String value) {
        try {
            return java.net.URLEncoder.encode(value == null ? "" : value, "utf-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        if (code != DETAIL) {
            return;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onDetail(new JSONObject());
            return;
        }
        JSONObject info = answer.optJSONObject("info");
        if (info != null && !info.optBoolean("", info.optBoolean("ok", true)) && !silent) {
            String message = info.optString("message");
            if (message.length() > 0) {
                AppUtil.showToast(message);
            }
        }
        if (answer.optInt("code") == 116) {
            UserSession.setSession("");
        }
        callback.onDetail(answer);
    }
}
