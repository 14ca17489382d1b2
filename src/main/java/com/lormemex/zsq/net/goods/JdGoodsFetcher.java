package com.lormemex.zsq.net.goods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 京东商品详情 as Caotao and the in-app browser ask for it: JdGoodsRequest does the request
 * (/v1/jd/Good/detail); this adds the names those callers use and the share page's JSON.
 */
public class JdGoodsFetcher extends JdGoodsRequest {

    /** The JD detail callback, with the name the browser's JD callbacks give a failed list. */
    public interface GoodsDetailCallback extends JdGoodsRequest.GoodsDetailCallback {
        @Override
        default void onSecondListLoaded(JSONArray list) {
            onListFailed(list);
        }

        default void onListFailed(JSONArray list) {
        }
    }

    public JdGoodsFetcher(GoodsDetailCallback callback) {
        super(callback);
    }

    /** The goods by its id and coupon link. */
    public void fetch(String goodId, String couponUrl) {
        load(goodId, couponUrl);
    }

    /** The goods by its sku and the activity (coupon) id a deep link named. */
    public void fetchByActivity(String skuId, String activityId) {
        load(skuId, activityId);
    }

    /**
     * The JSON the share page (Shengcheng) reads, built from a JD detail answer ({"data": {...}})
     * and the link to buy it; an answer without data gives an empty object.
     */
    public static JSONObject toShareJson(JSONObject detail, String buyUrl) {
        JSONObject result = new JSONObject();
        try {
            JSONObject data = detail.getJSONObject("data");
            result.put("types", 4);
            String wenan = data.optString("good_desc");
            result.put("wenan", wenan.equals("null") ? "" : wenan);
            result.put("jingdong", true);
            result.put("good_price", data.optDouble("good_price"));
            result.put("coupon_price", data.optDouble("coupon_price"));
            result.put("activity_id", "");
            result.put("item_id", data.optString("good_id", data.optString("good_item_id")));
            result.put("xiaoliang", data.optString("good_sold_num"));
            result.put("good_title", data.optString("good_title"));
            result.put("buy_brokerage", data.optString("buy_brokerage"));
            JSONArray images = new JSONArray();
            String mainImage = data.optString("good_main_image");
            images.put(mainImage);
            JSONArray small = data.optJSONArray("good_small_images");
            for (int i = 0; small != null && i < small.length(); i++) {
                if (!small.getString(i).equals(mainImage)) {
                    images.put(small.getString(i));
                }
            }
            result.put("images", images);
            result.put("end_Price", data.optDouble("good_price_last_coupon"));
            result.put("seller_id", "");
            result.put("url", buyUrl == null ? "" : buyUrl);
            String shop = data.optString("dianpu");
            result.put("shop_name", shop.length() == 0 ? data.optString("shop_name") : shop);
        } catch (JSONException e) {
            e.printStackTrace();
            result = new JSONObject();
        }
        return result;
    }
}
