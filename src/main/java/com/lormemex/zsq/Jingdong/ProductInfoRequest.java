package com.lormemex.zsq.Jingdong;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra facts of a JD goods for its detail page: load() asks GET app_api
 * /v1/jd/Good/info?good_id=. The answer's data has "summary" (a description and up to two
 * question-and-answer tiles, each with img, content and name), "shop" (id, logo, name, the three
 * scores and their levels) and "desc" (the goods' recommendation text). Each part that came is
 * handed on; a failed answer hands on nothing.
 */
public class ProductInfoRequest implements HttpCallback {

    /** What a detail page hears. */
    public interface ProductInfoListener {
        void onSummaryLoaded(String description, String img1, String content1, String name1,
                             String img2, String content2, String name2);

        void onShopLoaded(String shopId, String shopLogo, String shopName, String productScore,
                          String serviceScore, String shipScore, String productLevel,
                          String serviceLevel, String shipLevel);

        void onDescriptionLoaded(String description);
    }

    static final int INFO = 1;
    final ProductInfoListener listener;
    final String goodId;

    public ProductInfoRequest(ProductInfoListener listener, String goodId) {
        this.listener = listener;
        this.goodId = goodId;
    }

    public void load() {
        String url = "/v1/jd/Good/info?good_id=" + CommentLoader.encode(goodId == null ? "" : goodId)
                + "&timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        new HttpRequest(INFO, url, null, new String[]{"token"}, new String[]{UserSession.getToken()},
                "utf-8", 10000, this, "GET", true, "");
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        if (code != INFO) {
            return;
        }
        JSONObject data;
        try {
            data = new JSONObject(result).optJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (data == null) {
            return;
        }
        JSONObject summary = data.optJSONObject("summary");
        if (summary != null) {
            JSONArray tiles = summary.optJSONArray("items");
            JSONObject a = tiles != null ? tiles.optJSONObject(0) : null;
            JSONObject b = tiles != null ? tiles.optJSONObject(1) : null;
            listener.onSummaryLoaded(summary.optString("description"),
                    a != null ? a.optString("img") : "", a != null ? a.optString("content") : "", a != null ? a.optString("name") : "",
                    b != null ? b.optString("img") : "", b != null ? b.optString("content") : "", b != null ? b.optString("name") : "");
        }
        JSONObject shop = data.optJSONObject("shop");
        if (shop != null) {
            listener.onShopLoaded(shop.optString("shopId"), shop.optString("logo"), shop.optString("name"),
                    shop.optString("productScore"), shop.optString("serviceScore"), shop.optString("shipScore"),
                    shop.optString("productLevel"), shop.optString("serviceLevel"), shop.optString("shipLevel"));
        }
        if (data.has("desc")) {
            listener.onDescriptionLoaded(data.optString("desc"));
        }
    }
}
