package com.lormemex.zsq.net.goods;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The JD detail page's requests (the page names it GoodsRequester): requestCoupon asks the goods'
 * detail with its coupon link (GET app_api /v1/jd/Good/detail?good_id=&coupon_url=, handed on
 * whole to onDetail; requesting is true meanwhile); requestRecommend asks the goods that look
 * like it (/v1/jd/Good/likeGoods?good_id=, data.list to onRecommendList) and the shop's other goods
 * (/v1/jd/Good/shopGoods?good_id=, data.list to onShopRecommendList). reset and cancel drop the
 * answers of the requests already sent. buildShareJson turns a detail answer into what the share
 * poster screen reads.
 */
public class GoodsDetailLoader implements HttpCallback {

    /** What the detail page hears; each part comes on its own. */
    public interface GoodsDetailCallback {
        void onRecommendList(JSONArray list);

        void onShopRecommendList(JSONArray list);

        void onDetail(JSONObject detail);
    }

    static final int DETAIL = 1;
    static final int LIKE = 2;
    static final int SHOP = 3;

    final GoodsDetailCallback callback;
    /** True while a requestCoupon answer is awaited. */
    public boolean requesting = false;
    boolean cancelled = false;
    /** Raised by reset and cancel: answers to requests sent before are dropped. */
    int generation = 0;

    public GoodsDetailLoader(GoodsDetailCallback callback) {
        this.callback = callback;
    }

    public void reset() {
        generation++;
        requesting = false;
        cancelled = false;
    }

    /** Drops every answer still to come; a later request starts afresh. */
    public void cancel(boolean mayInterrupt) {
        generation++;
        requesting = false;
        cancelled = true;
    }

    public void requestCoupon(String goodId, String couponUrl) {
        cancelled = false;
        requesting = true;
        String query = "good_id=" + encode(goodId);
        if (couponUrl != null && couponUrl.length() > 0) {
            query += "&coupon_url=" + encode(couponUrl);
        }
        get(DETAIL, "/v1/jd/Good/detail?" + query);
    }

    public void requestRecommend(String goodId) {
        cancelled = false;
        get(LIKE, "/v1/jd/Good/likeGoods?good_id=" + encode(goodId));
        get(SHOP, "/v1/jd/Good/shopGoods?good_id=" + encode(goodId));
    }

    void get(int kind, String path) {
        String url = path + "&timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        // the request code carries the kind and the generation it was sent in
        new HttpRequest(generation * 10 + kind, url, null, new String[]{"token"},
                new String[]{UserSession.getToken()}, "utf-8", 10000, this, "GET", true, "");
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
        if (cancelled || code / 10 != generation) {
            return;
        }
        int kind = code % 10;
        JSONObject answer;
        try {
            answer = new JSONObject(result);
        } catch (JSONException e) {
            answer = new JSONObject();
        }
        if (kind == DETAIL) {
            requesting = false;
            JSONObject info = answer.optJSONObject("info");
            if (info != null && !info.optBoolean("ok", true) && info.optString("message").length() > 0) {
                AppUtil.showToast(info.optString("message"));
            }
            callback.onDetail(answer);
            return;
        }
        JSONArray list = null;
        JSONObject data = answer.optJSONObject("data");
        if (data != null) {
            list = data.optJSONArray("list");
        }
        if (list == null) {
            list = new JSONArray();
        }
        if (kind == LIKE) {
            callback.onRecommendList(list);
        } else if (kind == SHOP) {
            callback.onShopRecommendList(list);
        }
    }

    /**
     * What the share poster screen (Shengcheng) reads, from a JD detail answer ({"data": goods})
     * and the goods' buy link: pictures (main first), title, prices, coupon, sales, shop, copy and
     * link, marked as JD goods. An answer without data gives an empty object.
     */
    public static JSONObject buildShareJson(JSONObject detail, String buyUrl) {
        JSONObject share = new JSONObject();
        try {
            JSONObject data = detail.getJSONObject("data");
            share.put("types", 3);
            share.put("jingdong", true);
            String desc = data.optString("good_desc");
            share.put("wenan", desc.equals("null") ? "" : desc);
            JSONArray images = new JSONArray();
            String main = data.optString("good_main_image");
            if (main.length() > 0) {
                images.put(main);
            }
            JSONArray small = data.optJSONArray("good_small_images");
            if (small != null) {
                for (int i = 0; i < small.length(); i++) {
                    String img = small.optString(i);
                    if (img.length() > 0 && !img.equals(main)) {
                        images.put(img);
                    }
                }
            }
            share.put("images", images);
            share.put("item_id", data.optString("good_id"));
            share.put("activity_id", "");
            share.put("good_title", data.optString("good_short_title", data.optString("good_title")));
            share.put("good_price", data.optString("good_price"));
            share.put("end_Price", data.optString("good_price_last_coupon"));
            share.put("coupon_price", data.optDouble("coupon_price", 0));
            share.put("xiaoliang", data.optString("moth_amount"));
            share.put("buy_brokerage", data.optString("buy_brokerage"));
            double brokerage = data.optDouble("buy_brokerage", -1);
            share.put("fxje", Double.isNaN(brokerage) || brokerage <= 0 ? "-1" : data.optString("buy_brokerage"));
            share.put("seller_id", "");
            share.put("tm", "0");
            share.put("url", buyUrl == null ? "" : buyUrl);
            share.put("tkl", "");
            String shop = data.optString("dianpu");
            share.put("shop_name", shop.length() == 0 ? data.optString("shop_name") : shop);
        } catch (JSONException e) {
            e.printStackTrace();
            share = new JSONObject();
        }
        return share;
    }
}
